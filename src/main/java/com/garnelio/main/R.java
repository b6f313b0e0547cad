package com.garnelio.main;

public final class R {
	public static final class styleable {
		
		public static final int[] AbsListView = { 2130772128, 2130772129, 2130772130, 2130772131,
				2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137,
				2130772138 };

		public static final int AbsListView_cacheColorHint = 6;

		public static final int AbsListView_choiceMode = 9;

		public static final int AbsListView_drawSelectorOnTop = 1;

		public static final int AbsListView_fastScrollAlwaysVisible = 10;

		public static final int AbsListView_fastScrollEnabled = 7;

		public static final int AbsListView_listSelector = 0;

		public static final int AbsListView_scrollingCache = 3;

		public static final int AbsListView_smoothScrollbar = 8;

		public static final int AbsListView_stackFromBottom = 2;

		public static final int AbsListView_textFilterEnabled = 4;

		public static final int AbsListView_transcriptMode = 5;

		public static final int[] CircleFlowIndicator = { 2130772034, 2130772035, 2130772036,
				2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042 };

		public static final int CircleFlowIndicator_activeColor = 0;

		public static final int CircleFlowIndicator_activeRadius = 8;

		public static final int CircleFlowIndicator_activeType = 6;

		public static final int CircleFlowIndicator_centered = 3;

		public static final int CircleFlowIndicator_circleSeparation = 7;

		public static final int CircleFlowIndicator_fadeOut = 4;

		public static final int CircleFlowIndicator_inactiveColor = 1;

		public static final int CircleFlowIndicator_inactiveType = 5;

		public static final int CircleFlowIndicator_radius = 2;

		public static final int[] CustomProgressBar = { 2130771968, 2130771969, 2130771970,
				2130771971 };

		public static final int CustomProgressBar_circleWidth = 2;

		public static final int CustomProgressBar_firstColor = 0;

		public static final int CustomProgressBar_secondColor = 1;

		public static final int CustomProgressBar_speed = 3;

		public static final int[] Emojicon = { 2130772011, 2130772012, 2130772013 };

		public static final int Emojicon_emojiconSize = 0;

		public static final int Emojicon_emojiconTextLength = 2;

		public static final int Emojicon_emojiconTextStart = 1;

		public static final int[] ExpandablePanel = { 2130771978, 2130771979, 2130771980,
				2130771981 };

		public static final int ExpandablePanel_animationDuration = 3;

		public static final int ExpandablePanel_collapsedHeight = 2;

		public static final int ExpandablePanel_expandButton = 0;

		public static final int ExpandablePanel_expandContent = 1;

		public static final int[] FButton = { 2130771972, 2130771973, 2130771974, 2130771975,
				2130771976 };

		public static final int FButton_buttonFButtonColor = 1;

		public static final int FButton_cornerFButtonRadius = 4;

		public static final int FButton_shadowFButtonColor = 2;

		public static final int FButton_shadowFButtonEnabled = 0;

		public static final int FButton_shadowFButtonHeight = 3;

		public static final int[] FlowLayout = { android.R.attr.gravity,
				2130771982, 2130771983, 2130771984,
				2130771985, 2130771986, 2130771987, 2130771988 };

		public static final int FlowLayout_android_gravity = 0;

		public static final int FlowLayout_debugDraw = 5;

		public static final int FlowLayout_fillLines = 4;

		public static final int FlowLayout_horizontalSpacing = 1;

		public static final int FlowLayout_orientation = 3;

		public static final int FlowLayout_verticalSpacing = 2;

		public static final int FlowLayout_weightDefault = 7;

		public static final int FlowLayout_weightSum = 6;

		public static final int[] FlowLayout_LayoutParams = { android.R.attr.layout_gravity,
				2130771989, 2130771990,
				2130771991, 2130771992 };

		public static final int FlowLayout_LayoutParams_android_layout_gravity = 0;

		public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 2;

		public static final int FlowLayout_LayoutParams_layout_newLine = 1;

		public static final int FlowLayout_LayoutParams_layout_verticalSpacing = 3;

		public static final int FlowLayout_LayoutParams_layout_weight = 4;

		public static final int[] GridItemImage = { 2130771977 };

		public static final int GridItemImage_widthToheight = 0;

		public static final int[] ListView = { 2130772139, 2130772140,
				2130772141, 2130772142, 2130772143 };

		public static final int ListView_dividerHeight = 0;

		public static final int ListView_footerDividersEnabled = 2;

		public static final int ListView_headerDividersEnabled = 1;

		public static final int ListView_overScrollFooter = 4;

		public static final int ListView_overScrollHeader = 3;

		public static final int[] PinterestLikeAdapterView = { 2130772047,
				2130772048, 2130772049,
				2130772050 };

		public static final int PinterestLikeAdapterView_plaColumnNumber = 0;

		public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;

		public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;

		public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;

		public static final int[] PullScrollView = { 2130772002, 2130772003,
				2130772004 };

		public static final int PullScrollView_header = 0;

		public static final int PullScrollView_headerHeight = 1;

		public static final int PullScrollView_headerVisibleHeight = 2;

		public static final int[] PullToRefresh = { 2130772014,
				2130772015, 2130772016,
				2130772017, 2130772018, 2130772019,
				2130772020, 2130772021, 2130772022,
				2130772023, 2130772024, 2130772025,
				2130772026, 2130772027,
				2130772028, 2130772029,
				2130772030, 2130772031, 2130772032 };

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;

		public static final int PullToRefresh_ptrAnimationStyle = 12;

		public static final int PullToRefresh_ptrDrawable = 6;

		public static final int PullToRefresh_ptrDrawableBottom = 18;

		public static final int PullToRefresh_ptrDrawableEnd = 8;

		public static final int PullToRefresh_ptrDrawableStart = 7;

		public static final int PullToRefresh_ptrDrawableTop = 17;

		public static final int PullToRefresh_ptrHeaderBackground = 1;

		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;

		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;

		public static final int PullToRefresh_ptrHeaderTextColor = 2;

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;

		public static final int PullToRefresh_ptrMode = 4;

		public static final int PullToRefresh_ptrOverScroll = 9;

		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;

		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;

		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;

		public static final int PullToRefresh_ptrShowIndicator = 5;

		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] SlidingUpPanelLayout = { 2130771993,
				2130771994, 2130771995, 2130771996, 2130771997,
				2130771998, 2130771999, 2130772000, 2130772001 };

		public static final int SlidingUpPanelLayout_anchorPoint = 7;

		public static final int SlidingUpPanelLayout_dragView = 5;

		public static final int SlidingUpPanelLayout_fadeColor = 3;

		public static final int SlidingUpPanelLayout_flingVelocity = 4;

		public static final int SlidingUpPanelLayout_initialState = 8;

		public static final int SlidingUpPanelLayout_overlay = 6;

		public static final int SlidingUpPanelLayout_panelHeight = 0;

		public static final int SlidingUpPanelLayout_paralaxOffset = 2;

		public static final int SlidingUpPanelLayout_shadowHeight = 1;

		public static final int[] SwipeBackLayout = { 2130772005, 2130772006,
				2130772007, 2130772008, 2130772009 };

		public static final int SwipeBackLayout_edge_flag = 1;

		public static final int SwipeBackLayout_edge_size = 0;

		public static final int SwipeBackLayout_shadow_bottom = 4;

		public static final int SwipeBackLayout_shadow_left = 2;

		public static final int SwipeBackLayout_shadow_right = 3;

		public static final int[] ViewFlow = { 2130772033 };

		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] ViewGroup = { 2130772118, 2130772119,
				2130772120, 2130772121, 2130772122,
				2130772123, 2130772124,
				2130772125, 2130772126,
				2130772127 };

		public static final int ViewGroup_addStatesFromChildren = 7;

		public static final int ViewGroup_alwaysDrawnWithCache = 6;

		public static final int ViewGroup_animateLayoutChanges = 0;

		public static final int ViewGroup_animationCache = 4;

		public static final int ViewGroup_clipChildren = 1;

		public static final int ViewGroup_clipToPadding = 2;

		public static final int ViewGroup_descendantFocusability = 8;

		public static final int ViewGroup_layoutAnimation = 3;

		public static final int ViewGroup_persistentDrawingCache = 5;

		public static final int ViewGroup_splitMotionEvents = 9;

		public static final int[] View = { 2130772051, 2130772052, 2130772053, 2130772054,
				2130772055, 2130772056, 2130772057, 2130772058,
				2130772059, 2130772060, 2130772061, 2130772062,
				2130772063, 2130772064, 2130772065,
				2130772066, 2130772067, 2130772068,
				2130772069, 2130772070, 2130772071,
				2130772072, 2130772073, 2130772074,
				2130772075, 2130772076,
				2130772077, 2130772078,
				2130772079, 2130772080, 2130772081,
				2130772082, 2130772083, 2130772084,
				2130772085, 2130772086, 2130772087,
				2130772088, 2130772089, 2130772090,
				2130772091, 2130772092, 2130772093,
				2130772094, 2130772095, 2130772096,
				2130772097, 2130772098, 2130772099,
				2130772100, 2130772101, 2130772102, 2130772103,
				2130772104, 2130772105, 2130772106,
				2130772107, 2130772108, 2130772109, 2130772110,
				2130772111, 2130772112, 2130772113,
				2130772114, 2130772115, 2130772116,
				2130772117 };

		public static final int View_accessibilityFocusable = 66;

		public static final int View_alpha = 50;

		public static final int View_clickable = 36;

		public static final int View_contentDescription = 47;

		public static final int View_drawingCacheQuality = 40;

		public static final int View_duplicateParentState = 42;

		public static final int View_fadeScrollbars = 18;

		public static final int View_fadingEdge = 28;

		public static final int View_fadingEdgeLength = 30;

		public static final int View_filterTouchesWhenObscured = 39;

		public static final int View_fitsSystemWindows = 14;

		public static final int View_focusable = 11;

		public static final int View_focusableInTouchMode = 12;

		public static final int View_hapticFeedbackEnabled = 46;

		public static final int View_id = 0;

		public static final int View_importantForAccessibility = 65;

		public static final int View_isScrollContainer = 17;

		public static final int View_keepScreenOn = 41;

		public static final int View_layerType = 61;

		public static final int View_layoutDirection = 62;

		public static final int View_longClickable = 37;

		public static final int View_minHeight = 43;

		public static final int View_minWidth = 44;

		public static final int View_nextFocusDown = 34;

		public static final int View_nextFocusForward = 35;

		public static final int View_nextFocusLeft = 31;

		public static final int View_nextFocusRight = 32;

		public static final int View_nextFocusUp = 33;

		public static final int View_onClick = 48;

		public static final int View_overScrollMode = 49;

		public static final int View_padding = 4;

		public static final int View_paddingBottom = 8;

		public static final int View_paddingEnd = 10;

		public static final int View_paddingLeft = 5;

		public static final int View_paddingRight = 7;

		public static final int View_paddingStart = 9;

		public static final int View_paddingTop = 6;

		public static final int View_requiresFadingEdge = 29;

		public static final int View_rotation = 55;

		public static final int View_rotationX = 56;

		public static final int View_rotationY = 57;

		public static final int View_saveEnabled = 38;

		public static final int View_scaleX = 58;

		public static final int View_scaleY = 59;

		public static final int View_scrollX = 2;

		public static final int View_scrollY = 3;

		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;

		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;

		public static final int View_scrollbarDefaultDelayBeforeFade = 20;

		public static final int View_scrollbarFadeDuration = 19;

		public static final int View_scrollbarSize = 21;

		public static final int View_scrollbarStyle = 16;

		public static final int View_scrollbarThumbHorizontal = 22;

		public static final int View_scrollbarThumbVertical = 23;

		public static final int View_scrollbarTrackHorizontal = 24;

		public static final int View_scrollbarTrackVertical = 25;

		public static final int View_scrollbars = 15;

		public static final int View_soundEffectsEnabled = 45;

		public static final int View_tag = 1;

		public static final int View_textAlignment = 64;

		public static final int View_textDirection = 63;

		public static final int View_transformPivotX = 53;

		public static final int View_transformPivotY = 54;

		public static final int View_translationX = 51;

		public static final int View_translationY = 52;

		public static final int View_verticalScrollbarPosition = 60;

		public static final int View_visibility = 13;

		public static final int[] com_baidu_mobads_AdView = { 2130772043, 2130772044 };

		public static final int com_baidu_mobads_AdView_adId = 1;

		public static final int com_baidu_mobads_AdView_adSize = 0;
	}
	
	public static final class style {
		public static final int AppBaseTheme = 0x7f0b0007;

		public static final int ActivityTheme = 0x7f0b0002;
		public static final int AlertDialog = 0x7f0b001c;
		public static final int AnimationDialog = 0x7f0b000b;
		public static final int AppTheme = 0x7f0b000c;
		public static final int NoTitleBarTheme = 0x7f0b0001;
		public static final int SwipeBackLayout = 0x7f0b0000;
		public static final int Theme_Droidus = 0x7f0b0029;
		public static final int Transparent = 0x7f0b0016;
		public static final int UpAnimationTheme = 0x7f0b0005;
		public static final int activityAnimation = 0x7f0b0004;
		public static final int activityUpAnimation = 0x7f0b0006;
		public static final int anim_popup_dir = 0x7f0b0003;
		public static final int cod_comfirm_radio = 0x7f0b001d;
		public static final int cod_comfirm_title = 0x7f0b0015;
		public static final int cod_comfirm_txt = 0x7f0b0017;
		public static final int cod_comfirm_txtlin = 0x7f0b0018;
		public static final int code_radio = 0x7f0b001f;
		public static final int custom_title = 0x7f0b0028;
		public static final int dialog = 0x7f0b0008;
		public static final int dialog_tran = 0x7f0b0009;
		public static final int dialog_untran = 0x7f0b000a;
		public static final int forumlist_radiobutton = 0x7f0b0011;
		public static final int forumlist_sort = 0x7f0b001e;
		public static final int forummenuAnimation = 0x7f0b002a;
		public static final int ordersDetailLeftTextStyle = 0x7f0b001b;
		public static final int ordersDetailRightTextStyle = 0x7f0b001a;
		public static final int ordersInLin = 0x7f0b0019;
		public static final int ptr_arrow = 0x7f0b0023;
		public static final int ptr_header = 0x7f0b0022;
		public static final int ptr_headerContainer = 0x7f0b0021;
		public static final int ptr_last_updated = 0x7f0b0027;
		public static final int ptr_spinner = 0x7f0b0024;
		public static final int ptr_text = 0x7f0b0026;
		public static final int ptr_textwrapper = 0x7f0b0025;
		public static final int radioButton = 0x7f0b000d;
		public static final int radioButton1 = 0x7f0b000e;
		public static final int radioButton11 = 0x7f0b0010;
		public static final int radioButtonOrder = 0x7f0b000f;
		public static final int sendforum_bar = 0x7f0b0020;
		public static final int setting_lin_style = 0x7f0b0012;
		public static final int top_right_button = 0x7f0b0014;
		public static final int waitting_dialog = 0x7f0b0013;
	}
	

	public static final class string {
		public static final int Cancel = 0x7f0a0025;
		public static final int Ensure = 0x7f0a0024;

		public static final int UMAppUpdate = 0x7f0a0077;

		public static final int UMBreak_Network = 0x7f0a006f;

		public static final int UMDialog_InstallAPK = 0x7f0a007b;

		public static final int UMGprsCondition = 0x7f0a0075;

		public static final int UMIgnore = 0x7f0a0079;

		public static final int UMNewVersion = 0x7f0a0071;

		public static final int UMNotNow = 0x7f0a0078;

		public static final int UMTargetSize = 0x7f0a0074;

		public static final int UMToast_IsUpdating = 0x7f0a007a;

		public static final int UMUpdateCheck = 0x7f0a007c;

		public static final int UMUpdateContent = 0x7f0a0072;

		public static final int UMUpdateNow = 0x7f0a0076;

		public static final int UMUpdateSize = 0x7f0a0073;

		public static final int UMUpdateTitle = 0x7f0a0070;

		public static final int adapter_price_sign = 0x7f0a002a;
		public static final int app_name = 0x7f0a0027;
		public static final int audio_format = 0x7f0a004a;
		public static final int bank_account = 0x7f0a0038;

		public static final int bank_account_holders = 0x7f0a0036;
		public static final int bank_opening = 0x7f0a0037;

		public static final int cancel = 0x7f0a002c;
		public static final int cancel_install_alipay = 0x7f0a000a;
		public static final int cancel_install_msp = 0x7f0a0009;
		public static final int check_sign_failed = 0x7f0a0026;
		public static final int choose_format_title = 0x7f0a0045;
		public static final int confirm_install = 0x7f0a0023;
		public static final int confirm_install_hint = 0x7f0a0022;
		public static final int confirm_title = 0x7f0a0003;
		public static final int content_description_icon = 0x7f0a0004;

		public static final int download = 0x7f0a0007;
		public static final int download_fail = 0x7f0a0008;
		public static final int error_message_textView = 0x7f0a002b;

		public static final int gridgame_item_bnt = 0x7f0a0039;
		public static final int gridgame_item_content = 0x7f0a003a;
		public static final int gridgame_item_name = 0x7f0a003b;
		public static final int hello_world = 0x7f0a0028;
		public static final int install_alipay = 0x7f0a000d;
		public static final int install_msp = 0x7f0a000c;
		public static final int menu_settings = 0x7f0a0029;

		public static final int netconnect_timeout = 0x7f0a0044;
		public static final int ok = 0x7f0a002d;

		public static final int processing = 0x7f0a0006;

		public static final int ptr_last_updated = 0x7f0a0018;
		public static final int ptr_pull_to_refresh = 0x7f0a0015;
		public static final int ptr_refreshing = 0x7f0a0017;
		public static final int ptr_release_to_refresh = 0x7f0a0016;
		public static final int pull_to_refresh_footer_hint_ready = 0x7f0a001e;

		public static final int pull_to_refresh_footer_pull_label = 0x7f0a0034;
		public static final int pull_to_refresh_footer_refreshing_label = 0x7f0a0035;
		public static final int pull_to_refresh_footer_release_label = 0x7f0a0033;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f0a0000;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f0a0002;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f0a0001;
		public static final int pull_to_refresh_header_hint_loading = 0x7f0a001b;
		public static final int pull_to_refresh_header_hint_normal = 0x7f0a0019;
		public static final int pull_to_refresh_header_hint_normal2 = 0x7f0a001a;
		public static final int pull_to_refresh_header_hint_ready = 0x7f0a001c;
		public static final int pull_to_refresh_header_last_time = 0x7f0a001d;
		public static final int pull_to_refresh_network_error = 0x7f0a0020;
		public static final int pull_to_refresh_no_more_data = 0x7f0a001f;

		public static final int pull_to_refresh_pull_label = 0x7f0a0030;
		public static final int pull_to_refresh_refreshing_label = 0x7f0a0032;
		public static final int pull_to_refresh_release_label = 0x7f0a0031;
		public static final int pushmsg_center_load_more_ongoing_text = 0x7f0a0013;
		public static final int pushmsg_center_no_more_msg = 0x7f0a000e;

		public static final int pushmsg_center_pull_down_text = 0x7f0a0010;
		public static final int pushmsg_center_pull_down_update_time = 0x7f0a0012;
		public static final int pushmsg_center_pull_release_text = 0x7f0a0011;
		public static final int pushmsg_center_pull_up_text = 0x7f0a000f;

		public static final int radio1_op1 = 0x7f0a004b;
		public static final int radio1_op2 = 0x7f0a004c;
		public static final int radio2_op1 = 0x7f0a004d;
		public static final int radio2_op2 = 0x7f0a004e;
		public static final int radio2_op3 = 0x7f0a004f;
		public static final int radio3_op1 = 0x7f0a0050;
		public static final int radio3_op2 = 0x7f0a0051;
		public static final int recharge_edit_hint = 0x7f0a0043;
		public static final int redo = 0x7f0a000b;
		public static final int refresh = 0x7f0a0005;
		public static final int reset_button = 0x7f0a002f;
		public static final int reset_textView = 0x7f0a002e;

		public static final int signTypeHint = 0x7f0a0021;
		public static final int start_recording = 0x7f0a0046;
		public static final int start_tracking = 0x7f0a0048;
		public static final int stop_recording = 0x7f0a0047;
		public static final int stop_tracking = 0x7f0a0049;
		public static final int subprice_desc1 = 0x7f0a0040;
		public static final int subprice_desc2 = 0x7f0a0041;

		public static final int subprice_desc3 = 0x7f0a0042;
		public static final int txt_01 = 0x7f0a003c;

		public static final int txt_02 = 0x7f0a003d;
		public static final int txt_03 = 0x7f0a003e;
		public static final int txt_04 = 0x7f0a003f;
		public static final int umeng_common_action_cancel = 0x7f0a0056;
		public static final int umeng_common_action_continue = 0x7f0a0055;
		public static final int umeng_common_action_info_exist = 0x7f0a0052;
		public static final int umeng_common_action_pause = 0x7f0a0054;
		public static final int umeng_common_download_failed = 0x7f0a005c;
		public static final int umeng_common_download_finish = 0x7f0a005d;
		public static final int umeng_common_download_notification_prefix = 0x7f0a0057;
		public static final int umeng_common_icon = 0x7f0a0060;
		public static final int umeng_common_info_interrupt = 0x7f0a0053;
		public static final int umeng_common_network_break_alert = 0x7f0a005b;
		public static final int umeng_common_patch_finish = 0x7f0a005e;
		public static final int umeng_common_pause_notification_prefix = 0x7f0a0058;
		public static final int umeng_common_silent_download_finish = 0x7f0a005f;
		public static final int umeng_common_start_download_notification = 0x7f0a0059;
		public static final int umeng_common_start_patch_notification = 0x7f0a005a;
		public static final int umeng_fb_back = 0x7f0a0063;
		public static final int umeng_fb_contact_info = 0x7f0a0066;
		public static final int umeng_fb_contact_info_hint = 0x7f0a0061;
		public static final int umeng_fb_contact_title = 0x7f0a0065;
		public static final int umeng_fb_contact_update_at = 0x7f0a0062;
		public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0a006e;
		public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0a006d;
		public static final int umeng_fb_notification_ticker_text = 0x7f0a006c;
		public static final int umeng_fb_powered_by = 0x7f0a006b;
		public static final int umeng_fb_reply_content_default = 0x7f0a0069;
		public static final int umeng_fb_reply_content_hint = 0x7f0a0067;
		public static final int umeng_fb_reply_date_default = 0x7f0a006a;
		public static final int umeng_fb_send = 0x7f0a0068;
		public static final int umeng_fb_title = 0x7f0a0064;
		public static final int xsearch_loading = 0x7f0a0014;
	}


	


    public static final class drawable {
        public static final int bg_forum_create_bottom=0x7f020023;
        public static final int bg_forum_listitem=0x7f020024;
        public static final int bg_forum_listitem_n=0x7f020025;
        public static final int bg_forum_listitem_p=0x7f020026;
        public static final int bg_forum_menu_pop=0x7f020027;
        public static final int bg_forum_review=0x7f020028;
        public static final int bg_forum_sort=0x7f020029;
        public static final int bg_frame_normal=0x7f02002a;
        public static final int bg_head_sort=0x7f02002b;
        public static final int bg_head_sort_p=0x7f02002c;
        public static final int bg_icon_user=0x7f02002d;
        public static final int bg_letter_box_bottom=0x7f02002e;
        public static final int bg_letter_box_mine=0x7f02002f;
        public static final int bg_letter_box_target=0x7f020030;
        public static final int bg_letter_write_et=0x7f020031;
        public static final int bg_list_price=0x7f020032;
        public static final int bg_login_border=0x7f020033;
        public static final int bg_login_input=0x7f020034;
        public static final int bg_logo=0x7f020035;
        public static final int bg_mine_border=0x7f020036;
        public static final int bg_mine_border1=0x7f020037;
        public static final int bg_mine_fav=0x7f020038;
        public static final int bg_myreview_item_bottom=0x7f020039;
        public static final int bg_photo_add=0x7f02003a;
        public static final int bg_popup_bottom=0x7f02003b;
        public static final int bg_recommend_item=0x7f02003c;
        public static final int bg_recommeng=0x7f02003d;
        public static final int bg_search=0x7f02003e;
        public static final int bg_search_cod=0x7f02003f;
        public static final int bg_search_cod_n=0x7f020040;
        public static final int bg_search_cod_p=0x7f020041;
        public static final int bg_search_n=0x7f020042;
        public static final int bg_search_p=0x7f020043;
        public static final int bg_shadow_red=0x7f020044;
        public static final int bg_shopcar_bottom=0x7f020045;
        public static final int bg_shopcar_num=0x7f020046;
        public static final int bg_silde_menu_item=0x7f020047;
        public static final int bg_slidemenu_item_p=0x7f020048;
        public static final int bg_tb_goods_detail=0x7f020049;
        public static final int bg_tb_slide_menu=0x7f02004a;
        public static final int bg_topic_list=0x7f02004b;
        public static final int bg_triangle_password=0x7f02004c;
        public static final int bg_voiceselector=0x7f02004d;
        public static final int bottom_radio_bg=0x7f02004e;
        public static final int btn_add=0x7f02004f;
        public static final int btn_add_n=0x7f020050;
        public static final int btn_add_p=0x7f020051;
        public static final int btn_arrow_down=0x7f020052;
        public static final int btn_back=0x7f020053;
        public static final int btn_back_n=0x7f020054;
        public static final int btn_back_p=0x7f020055;
        public static final int btn_delete=0x7f020056;
        public static final int btn_delete_password_n=0x7f020057;
        public static final int btn_detail_letter_n=0x7f020058;
        public static final int btn_detail_letter_p=0x7f020059;
        public static final int btn_detail_like=0x7f02005a;
        public static final int btn_detail_like_n=0x7f02005b;
        public static final int btn_detail_like_p=0x7f02005c;
        public static final int btn_forum_detail_msg=0x7f02005d;
        public static final int btn_forumgame=0x7f02005e;
        public static final int btn_gamedownload_bg=0x7f02005f;
        public static final int btn_gray=0x7f020060;
        public static final int btn_gray_n=0x7f020061;
        public static final int btn_gray_p=0x7f020062;
        public static final int btn_green=0x7f020063;
        public static final int btn_green1=0x7f020064;
        public static final int btn_green_light=0x7f020065;
        public static final int btn_green_light_n=0x7f020066;
        public static final int btn_green_light_p=0x7f020067;
        public static final int btn_green_n=0x7f020068;
        public static final int btn_green_p=0x7f020069;
        public static final int btn_gz_n=0x7f02006a;
        public static final int btn_gz_p=0x7f02006b;
        public static final int btn_head_allcategory_p=0x7f02006c;
        public static final int btn_head_grid=0x7f02006d;
        public static final int btn_head_list=0x7f02006e;
        public static final int btn_letter=0x7f02006f;
        public static final int btn_letter_bg=0x7f020070;
        public static final int btn_letter_write=0x7f020071;
        public static final int btn_letter_write_n=0x7f020072;
        public static final int btn_letter_write_p=0x7f020073;
        public static final int btn_login=0x7f020074;
        public static final int btn_login_f=0x7f020075;
        public static final int btn_login_p=0x7f020076;
        public static final int btn_lovecoin_activity_forum_bg=0x7f020077;
        public static final int btn_lovecoin_activity_video_bg=0x7f020078;
        public static final int btn_lovenum=0x7f020079;
        public static final int btn_lovenum_n=0x7f02007a;
        public static final int btn_lovenum_p=0x7f02007b;
        public static final int btn_minus=0x7f02007c;
        public static final int btn_minus_n=0x7f02007d;
        public static final int btn_minus_p=0x7f02007e;
        public static final int btn_normal=0x7f02007f;
        public static final int btn_normal_n=0x7f020080;
        public static final int btn_normal_p=0x7f020081;
        public static final int btn_page_bottom_buy_bg=0x7f020082;
        public static final int btn_page_bottom_buycar_bg=0x7f020083;
        public static final int btn_page_buy_bg=0x7f020084;
        public static final int btn_page_server_bg=0x7f020085;
        public static final int btn_photo_add=0x7f020086;
        public static final int btn_pink_n=0x7f020087;
        public static final int btn_pink_p=0x7f020088;
        public static final int btn_playvideobyimg=0x7f020089;
        public static final int btn_playvideobyimg_n=0x7f02008a;
        public static final int btn_playvideobyimg_p=0x7f02008b;
        public static final int btn_popup_bottom=0x7f02008c;
        public static final int btn_popup_bottom_cancel=0x7f02008d;
        public static final int btn_popup_bottom_cancel_n=0x7f02008e;
        public static final int btn_popup_bottom_n=0x7f02008f;
        public static final int btn_popup_bottom_p=0x7f020090;
        public static final int btn_purple_shape=0x7f020091;
        public static final int btn_purple_shape_n=0x7f020092;
        public static final int btn_purple_shape_p=0x7f020093;
        public static final int btn_red=0x7f020094;
        public static final int btn_red_light=0x7f020095;
        public static final int btn_red_light_n=0x7f020096;
        public static final int btn_red_light_p=0x7f020097;
        public static final int btn_red_n=0x7f020098;
        public static final int btn_red_p=0x7f020099;
        public static final int btn_red_result=0x7f02009a;
        public static final int btn_reg=0x7f02009b;
        public static final int btn_reg_f=0x7f02009c;
        public static final int btn_reg_p=0x7f02009d;
        public static final int btn_review=0x7f02009e;
        public static final int btn_review_n=0x7f02009f;
        public static final int btn_review_p=0x7f0200a0;
        public static final int btn_search=0x7f0200a1;
        public static final int btn_set=0x7f0200a2;
        public static final int btn_share=0x7f0200a3;
        public static final int btn_share_n=0x7f0200a4;
        public static final int btn_share_p=0x7f0200a5;
        public static final int btn_style_next=0x7f0200a6;
        public static final int btn_style_prev=0x7f0200a7;
        public static final int btn_title_delete=0x7f0200a8;
        public static final int btn_usermygz_item_gz_n=0x7f0200a9;
        public static final int btn_usermygz_item_gz_p=0x7f0200aa;
        public static final int btn_white=0x7f0200ab;
        public static final int btn_white_n=0x7f0200ac;
        public static final int btn_white_p=0x7f0200ad;
        public static final int btn_white_password=0x7f0200ae;
        public static final int button_text_color=0x7f0200af;
        public static final int cb_anonymous=0x7f0200b0;
        public static final int cb_anonymous_n=0x7f0200b1;
        public static final int cb_anonymous_p=0x7f0200b2;
        public static final int cb_circle=0x7f0200b3;
        public static final int cb_circle_n=0x7f0200b4;
        public static final int cb_circle_p=0x7f0200b5;
        public static final int cb_rangle=0x7f0200b6;
        public static final int cb_rangle_n=0x7f0200b7;
        public static final int cb_rangle_p=0x7f0200b8;
        public static final int charge_inputmoney_bg=0x7f0200b9;
        public static final int charge_next_bt=0x7f0200ba;
        public static final int charge_phonecard_bg=0x7f0200bb;
        public static final int classify1=0x7f0200bc;
        public static final int classify2=0x7f0200bd;
        public static final int classify3=0x7f0200be;
        public static final int classify4=0x7f0200bf;
        public static final int classify5=0x7f0200c0;
        public static final int classify6=0x7f0200c1;
        public static final int cod_home_ad=0x7f0200c2;
        public static final int cod_product_saleout_icon=0x7f0200c3;
        public static final int code_huodaofukuan=0x7f0200c4;
        public static final int code_monthsales=0x7f0200c5;
        public static final int code_price_n=0x7f0200c6;
        public static final int code_pricedown=0x7f0200c7;
        public static final int code_priceup=0x7f0200c8;
        public static final int code_radio_n=0x7f0200c9;
        public static final int code_radio_p=0x7f0200ca;
        public static final int code_radioselector=0x7f0200cb;
        public static final int code_rq_n=0x7f0200cc;
        public static final int code_rq_p=0x7f0200cd;
        public static final int code_tuihuo=0x7f0200ce;
        public static final int code_xl_n=0x7f0200cf;
        public static final int code_xl_p=0x7f0200d0;
        public static final int code_xp_n=0x7f0200d1;
        public static final int code_xp_p=0x7f0200d2;
        public static final int codeclass_tip=0x7f0200d3;
        public static final int coin_exp_bg=0x7f0200d4;
        public static final int coin_pay_bg=0x7f0200d5;
        public static final int coin_record_add=0x7f0200d6;
        public static final int coin_record_minus=0x7f0200d7;
        public static final int coin_send_bg=0x7f0200d8;
        public static final int coin_share_bg=0x7f0200d9;
        public static final int collapsebtn=0x7f0200da;
        public static final int collect_bg=0x7f0200db;
        public static final int collect_btn_n=0x7f0200dc;
        public static final int collect_btn_p=0x7f0200dd;
        public static final int common_dialog_bg=0x7f0200de;
        public static final int confirm_address=0x7f0200df;
        public static final int confirm_addressdownside=0x7f0200e0;
        public static final int confirm_addressupside=0x7f0200e1;
        public static final int convert_fount_bg=0x7f0200e2;
        public static final int convert_icon=0x7f0200e3;
        public static final int customshareclick=0x7f0200e4;
        public static final int data=0x7f0200e5;
        public static final int default_ptr_flip=0x7f0200e6;
        public static final int default_ptr_flip_bottom=0x7f0200e7;
        public static final int default_ptr_rotate=0x7f0200e8;
        public static final int detail_voice1=0x7f0200e9;
        public static final int detail_voice2=0x7f0200ea;
        public static final int detail_voice3=0x7f0200eb;
        public static final int detail_voice_bgselector=0x7f0200ec;
        public static final int detail_voiceplay=0x7f0200ed;
        public static final int detailforum_voice=0x7f0200ee;
        public static final int detailforum_voice_n=0x7f0200ef;
        public static final int detailforum_voice_p=0x7f0200f0;
        public static final int dialog_bg_click=0x7f0200f1;
        public static final int dialog_bg_normal=0x7f0200f2;
        public static final int dialog_button_colorlist=0x7f0200f3;
        public static final int dialog_button_submit=0x7f0200f4;
        public static final int dialog_cut_line=0x7f0200f5;
        public static final int dialog_split_h=0x7f0200f6;
        public static final int dialog_split_v=0x7f0200f7;
        public static final int dialog_style1=0x7f0200f8;
        public static final int dir_choose=0x7f0200f9;
        public static final int diver_bg=0x7f0200fa;
        public static final int divideline=0x7f0200fb;
        public static final int divider=0x7f0200fc;
        public static final int done=0x7f0200fd;
        public static final int edit_bg=0x7f0200fe;
        public static final int edit_bg2=0x7f0200ff;
        public static final int edit_kbg=0x7f020100;
        public static final int edit_lovecoin_recharge=0x7f020101;
        public static final int editbtn=0x7f020102;
        public static final int emoji_1f600=0x7f020103;
        public static final int emoji_1f601=0x7f020104;
        public static final int emoji_1f602=0x7f020105;
        public static final int emoji_1f603=0x7f020106;
        public static final int emoji_1f604=0x7f020107;
        public static final int emoji_1f605=0x7f020108;
        public static final int emoji_1f606=0x7f020109;
        public static final int emoji_1f607=0x7f02010a;
        public static final int emoji_1f608=0x7f02010b;
        public static final int emoji_1f609=0x7f02010c;
        public static final int emoji_1f60a=0x7f02010d;
        public static final int emoji_1f60b=0x7f02010e;
        public static final int emoji_1f60c=0x7f02010f;
        public static final int emoji_1f60d=0x7f020110;
        public static final int emoji_1f60e=0x7f020111;
        public static final int emoji_1f60f=0x7f020112;
        public static final int emoji_1f610=0x7f020113;
        public static final int emoji_1f611=0x7f020114;
        public static final int emoji_1f612=0x7f020115;
        public static final int emoji_1f613=0x7f020116;
        public static final int emoji_1f614=0x7f020117;
        public static final int emoji_1f615=0x7f020118;
        public static final int emoji_1f616=0x7f020119;
        public static final int emoji_1f617=0x7f02011a;
        public static final int emoji_1f618=0x7f02011b;
        public static final int emoji_1f619=0x7f02011c;
        public static final int emoji_1f61a=0x7f02011d;
        public static final int emoji_1f61b=0x7f02011e;
        public static final int emoji_1f61c=0x7f02011f;
        public static final int emoji_1f61d=0x7f020120;
        public static final int emoji_1f61e=0x7f020121;
        public static final int emoji_1f61f=0x7f020122;
        public static final int emoji_1f620=0x7f020123;
        public static final int emoji_1f621=0x7f020124;
        public static final int emoji_1f622=0x7f020125;
        public static final int emoji_1f623=0x7f020126;
        public static final int emoji_1f624=0x7f020127;
        public static final int emoji_1f625=0x7f020128;
        public static final int emoji_1f626=0x7f020129;
        public static final int emoji_1f627=0x7f02012a;
        public static final int emoji_1f628=0x7f02012b;
        public static final int emoji_1f629=0x7f02012c;
        public static final int emoji_1f62a=0x7f02012d;
        public static final int emoji_1f62b=0x7f02012e;
        public static final int emoji_1f62c=0x7f02012f;
        public static final int emoji_1f62d=0x7f020130;
        public static final int emoji_1f62e=0x7f020131;
        public static final int emoji_1f62f=0x7f020132;
        public static final int emoji_1f630=0x7f020133;
        public static final int emoji_1f631=0x7f020134;
        public static final int emoji_1f632=0x7f020135;
        public static final int emoji_1f633=0x7f020136;
        public static final int emoji_1f634=0x7f020137;
        public static final int emoji_1f635=0x7f020138;
        public static final int emoji_1f636=0x7f020139;
        public static final int emoji_1f637=0x7f02013a;
        public static final int emoji_263a=0x7f02013b;
        public static final int emojicon_delete=0x7f02013c;
        public static final int emojicon_off=0x7f02013d;
        public static final int emojicon_on=0x7f02013e;
        public static final int exchange_post_reply_bg=0x7f02013f;
        public static final int exchange_review_num_bg=0x7f020140;
        public static final int exit_bg=0x7f020141;
        public static final int exit_close_n=0x7f020142;
        public static final int exit_close_p=0x7f020143;
        public static final int exit_no_n=0x7f020144;
        public static final int exit_no_p=0x7f020145;
        public static final int exit_yes_n=0x7f020146;
        public static final int exit_yes_p=0x7f020147;
        public static final int expandbtn=0x7f020148;
        public static final int facebtn_n=0x7f020149;
        public static final int facebtn_p=0x7f02014a;
        public static final int facebtnselector=0x7f02014b;
        public static final int facegridselector=0x7f02014c;
        public static final int faceitem_p=0x7f02014d;
        public static final int fav_check_no=0x7f02014e;
        public static final int fav_check_yes=0x7f02014f;
        public static final int fav_select_all_icon=0x7f020150;
        public static final int feedback_kuang=0x7f020151;
        public static final int feedbackicon=0x7f020152;
        public static final int fenlei=0x7f020153;
        public static final int fenlei_click=0x7f020154;
        public static final int fenlei_leftbar=0x7f020155;
        public static final int fenlei_search_bg=0x7f020156;
        public static final int fenlei_seemore=0x7f020157;
        public static final int floatimg=0x7f020158;
        public static final int floatimgtip=0x7f020159;
        public static final int flush_img=0x7f02015a;
        public static final int fmain_forumicon=0x7f02015b;
        public static final int fmain_newicon=0x7f02015c;
        public static final int fmain_replys=0x7f02015d;
        public static final int forum_bottom_item_bg=0x7f02015e;
        public static final int forum_bottom_shutiao_bg=0x7f02015f;
        public static final int forum_detail_lz=0x7f020160;
        public static final int forum_detail_top_line=0x7f020161;
        public static final int forum_edit_bg=0x7f020162;
        public static final int forum_edit_n=0x7f020163;
        public static final int forum_edit_p=0x7f020164;
        public static final int forum_floor_bg=0x7f020165;
        public static final int forum_itembg=0x7f020166;
        public static final int forum_letter=0x7f020167;
        public static final int forum_likenum_bg=0x7f020168;
        public static final int forum_list_clickbg=0x7f020169;
        public static final int forum_list_line=0x7f02016a;
        public static final int forum_list_user_icon=0x7f02016b;
        public static final int forum_listitem_icon=0x7f02016c;
        public static final int forum_listitem_tag_b=0x7f02016d;
        public static final int forum_listitem_tag_b1=0x7f02016e;
        public static final int forum_main_item_bg=0x7f02016f;
        public static final int forum_main_item_jh=0x7f020170;
        public static final int forum_main_item_line=0x7f020171;
        public static final int forum_main_item_tj=0x7f020172;
        public static final int forum_main_item_zd=0x7f020173;
        public static final int forum_main_menu=0x7f020174;
        public static final int forum_my=0x7f020175;
        public static final int forum_navbtn_n=0x7f020176;
        public static final int forum_navbtn_p=0x7f020177;
        public static final int forum_review_bg=0x7f020178;
        public static final int forum_review_error=0x7f020179;
        public static final int forum_review_essence_min=0x7f02017a;
        public static final int forum_review_line=0x7f02017b;
        public static final int forum_review_top_min=0x7f02017c;
        public static final int forum_stamper_hot=0x7f02017d;
        public static final int forum_stamper_notice=0x7f02017e;
        public static final int forum_subnavbg=0x7f02017f;
        public static final int forum_userlogin=0x7f020180;
        public static final int forumdetail_barlz=0x7f020181;
        public static final int forumdetail_barlz_n=0x7f020182;
        public static final int forumdetail_barlz_p=0x7f020183;
        public static final int forumdetail_tip=0x7f020184;
        public static final int forumlist_item_bg=0x7f020185;
        public static final int forumlist_jh=0x7f020186;
        public static final int forumlist_sort_n=0x7f020187;
        public static final int forumlist_sort_p=0x7f020188;
        public static final int forumlist_sort_rb=0x7f020189;
        public static final int forumlist_tagbg=0x7f02018a;
        public static final int forumlist_zd=0x7f02018b;
        public static final int forummain_menubg=0x7f02018c;
        public static final int four_certificate=0x7f02018d;
        public static final int game_btn_n=0x7f02018e;
        public static final int game_btn_p=0x7f02018f;
        public static final int game_download_btn_bg=0x7f020190;
        public static final int game_download_n=0x7f020191;
        public static final int game_download_p=0x7f020192;
        public static final int game_entrance_bt=0x7f020193;
        public static final int game_entrance_bt_press=0x7f020194;
        public static final int game_entrance_bt_xml=0x7f020195;
        public static final int game_info_lookmore=0x7f020196;
        public static final int game_intro_photo_bg=0x7f020197;
        public static final int game_safe=0x7f020198;
        public static final int game_safe_icon=0x7f020199;
        public static final int game_safe_tiao_bg=0x7f02019a;
        public static final int game_sort_1=0x7f02019b;
        public static final int game_sort_2=0x7f02019c;
        public static final int game_sort_3=0x7f02019d;
        public static final int game_star_all=0x7f02019e;
        public static final int game_star_ban=0x7f02019f;
        public static final int game_star_no=0x7f0201a0;
        public static final int game_start_bt=0x7f0201a1;
        public static final int game_title_bg=0x7f0201a2;
        public static final int gameitem_bg=0x7f0201a3;
        public static final int getlovecoin_center=0x7f0201a4;
        public static final int girdgame_list_line=0x7f0201a5;
        public static final int gou=0x7f0201a6;
        public static final int gou_click=0x7f0201a7;
        public static final int grid_item_border=0x7f0201a8;
        public static final int grid_line=0x7f0201a9;
        public static final int gridview_item_bg=0x7f0201aa;
        public static final int guige_bg=0x7f0201ab;
        public static final int guige_countbg=0x7f0201ac;
        public static final int guige_delete=0x7f0201ad;
        public static final int guige_itembg=0x7f0201ae;
        public static final int guige_itemredbg=0x7f0201af;
        public static final int guige_jia=0x7f0201b0;
        public static final int guige_jian=0x7f0201b1;
        public static final int hb_account_icon=0x7f0201b2;
        public static final int hb_gray=0x7f0201b3;
        public static final int hb_red=0x7f0201b4;
        public static final int header_bg=0x7f0201b5;
        public static final int home_search=0x7f0201b6;
        public static final int ic_logo=0x7f0201b7;
        public static final int ic_pull_to_refresh_arrow=0x7f0201b8;
        public static final int ic_pulltorefresh_arrow_up=0x7f0201b9;
        public static final int icon=0x7f0201ba;
        public static final int icon_album_add=0x7f0201bb;
        public static final int icon_arrow=0x7f0201bc;
        public static final int icon_arrow_bold_n=0x7f0201bd;
        public static final int icon_arrow_down_n=0x7f0201be;
        public static final int icon_arrow_down_p=0x7f0201bf;
        public static final int icon_arrow_login=0x7f0201c0;
        public static final int icon_avatar_no_sex=0x7f0201c1;
        public static final int icon_avatar_sex_boy=0x7f0201c2;
        public static final int icon_avatar_sex_girl=0x7f0201c3;
        public static final int icon_circle_add=0x7f0201c4;
        public static final int icon_create_p=0x7f0201c5;
        public static final int icon_delete_n=0x7f0201c6;
        public static final int icon_delete_p=0x7f0201c7;
        public static final int icon_delete_white_n=0x7f0201c8;
        public static final int icon_grid_icon_n=0x7f0201c9;
        public static final int icon_grid_icon_p=0x7f0201ca;
        public static final int icon_list_icon_n=0x7f0201cb;
        public static final int icon_mine_order_n1=0x7f0201cc;
        public static final int icon_mine_order_p=0x7f0201cd;
        public static final int icon_mine_set_n=0x7f0201ce;
        public static final int icon_mine_set_p=0x7f0201cf;
        public static final int icon_mine_shopcar_p1=0x7f0201d0;
        public static final int icon_orders_none=0x7f0201d1;
        public static final int icon_photo_add_n=0x7f0201d2;
        public static final int icon_photo_add_p=0x7f0201d3;
        public static final int icon_search_n=0x7f0201d4;
        public static final int icon_search_p=0x7f0201d5;
        public static final int icon_shopcar_none=0x7f0201d6;
        public static final int icon_tb_price=0x7f0201d7;
        public static final int icon_topic_price=0x7f0201d8;
        public static final int image_page_bg=0x7f0201d9;
        public static final int img_code_class_item_line=0x7f0201da;
        public static final int img_index_product_list_item_bg=0x7f0201db;
        public static final int img_index_product_list_line=0x7f0201dc;
        public static final int img_lovecoin_activity_03=0x7f0201dd;
        public static final int img_lovecoin_recharge_10 = 2130837982;
        public static final int img_lovecoin_recharge_100 = 2130837983;
        public static final int img_lovecoin_recharge_100_s = 2130837984;
        public static final int img_lovecoin_recharge_10_s = 2130837985;
        public static final int img_lovecoin_recharge_20 = 2130837986;
        public static final int img_lovecoin_recharge_200 = 2130837987;
        public static final int img_lovecoin_recharge_200_s = 2130837988;
        public static final int img_lovecoin_recharge_20_s = 2130837989;
        public static final int img_lovecoin_recharge_30 = 2130837990;
        public static final int img_lovecoin_recharge_30_s = 2130837991;
        public static final int img_lovecoin_recharge_50 = 2130837992;
        public static final int img_lovecoin_recharge_50_s = 2130837993;
        public static final int img_qiqusell = 2130837994;
        public static final int img_usercenter_lovecoin = 2130837995;
        public static final int img_usercenter_myforum = 2130837996;
        public static final int img_usercenter_mymsg = 2130837997;
        public static final int img_usercenter_userbottom_line = 2130837998;
        public static final int indicator_arrow = 2130837999;
        public static final int info = 2130838000;
        public static final int item_topbg = 2130838001;
        public static final int jiesuan_arrow = 2130838002;
        public static final int jiesuan_bg = 2130838003;
        public static final int jiesuan_location = 2130838004;
        public static final int jiesuan_locationarrow = 2130838005;
        public static final int jiesuan_locationbg = 2130838006;
        public static final int jiesuan_sendmsg = 2130838007;
        public static final int jiesuan_touline = 2130838008;
        public static final int lay_forum_detail_bottom_bg = 2130838009;
        public static final int lay_info_bg_video_item = 2130838010;
        public static final int letter_icon = 2130838011;
        public static final int letter_time_bg = 2130838012;
        public static final int letter_tip = 2130838013;
        public static final int like = 2130838014;
        public static final int line_black_password = 2130838015;
        public static final int line_cod_product_gallery = 2130838016;
        public static final int line_divider_red = 2130838017;
        public static final int line_dotted = 2130838018;
        public static final int line_forum_review = 2130838019;
        public static final int line_gray_password = 2130838020;
        public static final int line_shop_car = 2130838021;
        public static final int line_solid = 2130838022;
        public static final int line_solid_bold = 2130838023;
        public static final int line_solid_thin = 2130838024;
        public static final int line_tab_devider = 2130838025;
        public static final int list_item_pic_b = 2130838026;
        public static final int load_flush = 2130838027;
        public static final int load_logo = 2130838028;
        public static final int load_progress = 2130838029;
        public static final int load_progressbar = 2130838030;
        public static final int load_wheel = 2130838031;
        public static final int login_btn_n = 2130838032;
        public static final int login_btn_p = 2130838033;
        public static final int login_selector = 2130838034;
        public static final int loginbtn_n = 2130838035;
        public static final int loginbtn_p = 2130838036;
        public static final int loginbtn_selector = 2130838037;
        public static final int lovecoin_can_bg = 2130838038;
        public static final int lovecoin_pay_item_bg = 2130838039;
        public static final int lovecoin_record_n = 2130838040;
        public static final int lovecoin_record_p = 2130838041;
        public static final int lovecoin_spinner_line = 2130838042;
        public static final int lovemoney_back = 2130838043;
        public static final int lovemoney_bar_bg = 2130838044;
        public static final int lovemoney_bg = 2130838045;
        public static final int lovemoney_cream_icon = 2130838046;
        public static final int lovemoney_dianle_icon = 2130838047;
        public static final int lovemoney_down = 2130838048;
        public static final int lovemoney_edit_bg = 2130838049;
        public static final int lovemoney_exp_n = 2130838050;
        public static final int lovemoney_exp_p = 2130838051;
        public static final int lovemoney_lable_01 = 2130838052;
        public static final int lovemoney_lable_02 = 2130838053;
        public static final int lovemoney_lable_03 = 2130838054;
        public static final int lovemoney_line_bg = 2130838055;
        public static final int lovemoney_pay_n = 2130838056;
        public static final int lovemoney_pay_p = 2130838057;
        public static final int lovemoney_pro03 = 2130838058;
        public static final int lovemoney_right = 2130838059;
        public static final int lovemoney_send_n = 2130838060;
        public static final int lovemoney_send_p = 2130838061;
        public static final int lovemoney_share_n = 2130838062;
        public static final int lovemoney_share_p = 2130838063;
        public static final int lovemoney_top_icon = 2130838064;
        public static final int lovemoney_up = 2130838065;
        public static final int lovemoney_youmi_icon = 2130838066;
        public static final int lovenum = 2130838067;
        public static final int lyc_btn = 2130838068;
        public static final int lyc_icon = 2130838069;
        public static final int lyc_pricebar = 2130838070;
        public static final int lyc_translucentbar = 2130838071;
        public static final int lyclasttimeicon = 2130838072;
        public static final int main_bottom_bg = 2130838073;
        public static final int main_bottom_body_n = 2130838074;
        public static final int main_bottom_body_p = 2130838075;
        public static final int main_bottom_game_n = 2130838076;
        public static final int main_bottom_game_p = 2130838077;
        public static final int main_bottom_interflow_n = 2130838078;
        public static final int main_bottom_interflow_p = 2130838079;
        public static final int main_bottom_jingping_n = 2130838080;
        public static final int main_bottom_jingping_p = 2130838081;
        public static final int main_bottom_qq_n = 2130838082;
        public static final int main_bottom_qq_p = 2130838083;
        public static final int main_bottom_store_n = 2130838084;
        public static final int main_bottom_store_p = 2130838085;
        public static final int main_btn = 2130838086;
        public static final int main_logo = 2130838087;
        public static final int main_menu_bg = 2130838088;
        public static final int main_menu_n = 2130838089;
        public static final int main_menu_p = 2130838090;
        public static final int main_search = 2130838091;
        public static final int main_serach_glass = 2130838092;
        public static final int main_title_bg = 2130838093;
        public static final int mainbtn_n = 2130838094;
        public static final int mainbtn_p = 2130838095;
        public static final int mainbtn_selector = 2130838096;
        public static final int mainpoint = 2130838097;
        public static final int menu_myattention = 2130838098;
        public static final int menu_mylovecoin = 2130838099;
        public static final int mg_usercenter_mygz = 2130838100;
        public static final int model5blur = 2130838101;
        public static final int myaward = 2130838102;
        public static final int myaward_click = 2130838103;
        public static final int mycollect_center = 2130838104;
        public static final int myorder_center = 2130838105;
        public static final int netrequestfail = 2130838106;
        public static final int noreply_img = 2130838107;
        public static final int operator_notselect_bg = 2130838108;
        public static final int operator_select_bg = 2130838109;
        public static final int palynum = 2130838110;
        public static final int password_img = 2130838111;
        public static final int password_item = 2130838112;
        public static final int password_n = 2130838113;
        public static final int password_n1 = 2130838114;
        public static final int password_p = 2130838115;
        public static final int pay_center_bg = 2130838116;
        public static final int pay_center_logo = 2130838117;
        public static final int phonecard_charge_input = 2130838118;
        public static final int photo_n = 2130838119;
        public static final int photo_p = 2130838120;
        public static final int photoitem_delete = 2130838121;
        public static final int photoselector = 2130838122;
        public static final int pic_dir = 2130838123;
        public static final int picture_unselected = 2130838124;
        public static final int pictures_no = 2130838125;
        public static final int pictures_selected = 2130838126;
        public static final int playrecorder = 2130838127;
        public static final int playrecorder_pause = 2130838128;
        public static final int popup_bg = 2130838129;
        public static final int price_down = 2130838130;
        public static final int price_up = 2130838131;
        public static final int private_letter_tv_bg = 2130838132;
        public static final int pro_back_bg = 2130838133;
        public static final int pro_bottom_bg = 2130838134;
        public static final int pro_bottom_logo = 2130838135;
        public static final int pro_buycar_icon = 2130838136;
        public static final int pro_buycar_n = 2130838137;
        public static final int pro_buycar_p = 2130838138;
        public static final int pro_car_num = 2130838139;
        public static final int pro_collect_n = 2130838140;
        public static final int pro_collect_p = 2130838141;
        public static final int pro_detail_head = 2130838142;
        public static final int pro_down = 2130838143;
        public static final int pro_icon0 = 2130838144;
        public static final int pro_icon1 = 2130838145;
        public static final int pro_icon2 = 2130838146;
        public static final int pro_icon3 = 2130838147;
        public static final int pro_icon4 = 2130838148;
        public static final int pro_icon5 = 2130838149;
        public static final int pro_icon6 = 2130838150;
        public static final int pro_like_buy_n = 2130838151;
        public static final int pro_like_buy_p = 2130838152;
        public static final int pro_like_icon = 2130838153;
        public static final int pro_lovecoin_logo = 2130838154;
        public static final int pro_more_review_icon = 2130838155;
        public static final int pro_nullbg = 2130838156;
        public static final int pro_page_banner_bg = 2130838157;
        public static final int pro_page_buy_n = 2130838158;
        public static final int pro_page_buy_p = 2130838159;
        public static final int pro_page_chanpin_icon = 2130838160;
        public static final int pro_page_intro_bg = 2130838161;
        public static final int pro_page_photo_content_icon = 2130838162;
        public static final int pro_page_review_icon = 2130838163;
        public static final int pro_page_server_n = 2130838164;
        public static final int pro_page_server_p = 2130838165;
        public static final int pro_params_p = 2130838166;
        public static final int pro_photo_bar_n = 2130838167;
        public static final int pro_photo_bar_p = 2130838168;
        public static final int pro_photo_loading = 2130838169;
        public static final int pro_photocontent_p = 2130838170;
        public static final int pro_reviews_p = 2130838171;
        public static final int pro_up = 2130838172;
        public static final int procollect_clickbg = 2130838173;
        public static final int progressbar_box = 2130838174;
        public static final int progressbar_layer_list = 2130838175;
        public static final int prorefresh_arrow = 2130838176;
        public static final int pull_refresh_logo = 2130838177;
        public static final int pull_refresh_wheel = 2130838178;
        public static final int push_bg = 2130838179;
        public static final int push_line = 2130838180;
        public static final int qq_login = 2130838181;
        public static final int qq_login_icon = 2130838182;
        public static final int radio_checked_default = 2130838183;
        public static final int radio_checked_left = 2130838184;
        public static final int radio_checked_middle = 2130838185;
        public static final int radio_checked_right = 2130838186;
        public static final int radio_unchecked_default = 2130838187;
        public static final int radio_unchecked_left = 2130838188;
        public static final int radio_unchecked_middle = 2130838189;
        public static final int radio_unchecked_right = 2130838190;
        public static final int radiobtn_selector = 2130838191;
        public static final int record_minus = 2130838192;
        public static final int record_plus = 2130838193;
        public static final int recorder_n = 2130838194;
        public static final int recorder_p = 2130838195;
        public static final int recorder_replace = 2130838196;
        public static final int recorder_shortbg = 2130838197;
        public static final int recorder_timebg = 2130838198;
        public static final int recorderselector = 2130838199;
        public static final int red_box = 2130838200;
        public static final int redpack_drawable = 2130838201;
        public static final int redpack_icon = 2130838202;
        public static final int redpack_over_drawable = 2130838203;
        public static final int redpoint = 2130838204;
        public static final int redpoint_drawable = 2130838205;
        public static final int refresh = 2130838206;
        public static final int refresh_button = 2130838207;
        public static final int refresh_icon = 2130838208;
        public static final int refresh_progressbar = 2130838209;
        public static final int refresh_push = 2130838210;
        public static final int register_btn_n = 2130838211;
        public static final int register_btn_p = 2130838212;
        public static final int registerbtn_selector = 2130838213;
        public static final int reply_bd = 2130838214;
        public static final int reply_detailbg = 2130838215;
        public static final int reply_editbg = 2130838216;
        public static final int reply_lz = 2130838217;
        public static final int reply_mb = 2130838218;
        public static final int reply_n = 2130838219;
        public static final int reply_p = 2130838220;
        public static final int reply_safa = 2130838221;
        public static final int reviews = 2130838222;
        public static final int sawtooth = 2130838223;
        public static final int selector_frame_item_all_corner = 2130838224;
        public static final int selector_frame_item_bottom_corner = 2130838225;
        public static final int selector_frame_item_no_corner = 2130838226;
        public static final int selector_frame_item_top_corner = 2130838227;
        public static final int send_title_bg = 2130838228;
        public static final int sendbtn = 2130838229;
        public static final int sendforum_griditem = 2130838230;
        public static final int sendforum_griditem_p = 2130838231;
        public static final int sendforum_redpoint = 2130838232;
        public static final int sendforumbar = 2130838233;
        public static final int sex_n = 2130838234;
        public static final int sex_y = 2130838235;
        public static final int shadow_bottom = 2130838236;
        public static final int shadow_left = 2130838237;
        public static final int shadow_right = 2130838238;
        public static final int shape_frame_item_all_corner_normal = 2130838239;
        public static final int shape_frame_item_all_corner_pressed = 2130838240;
        public static final int shape_frame_item_bottom_corner_normal = 2130838241;
        public static final int shape_frame_item_bottom_corner_pressed = 2130838242;
        public static final int shape_frame_item_no_corner_normal = 2130838243;
        public static final int shape_frame_item_no_corner_pressed = 2130838244;
        public static final int shape_frame_item_top_corner_normal = 2130838245;
        public static final int shape_frame_item_top_corner_pressed = 2130838246;
        public static final int shape_indicator_oval_selected = 2130838247;
        public static final int shape_indicator_oval_unselected = 2130838248;
        public static final int shape_indicator_rectangle_selected = 2130838249;
        public static final int shape_indicator_rectangle_unselected = 2130838250;
        public static final int share_dialog_bg = 2130838251;
        public static final int shopcar = 2130838252;
        public static final int shopcar_click = 2130838253;
        public static final int shoplist_head = 2130838254;
        public static final int shoppingcar = 2130838255;
        public static final int shot_again_selector = 2130838256;
        public static final int shot_agin_n = 2130838257;
        public static final int shot_agin_p = 2130838258;
        public static final int shot_aixinbi = 2130838259;
        public static final int shot_back = 2130838260;
        public static final int shot_btn_n = 2130838261;
        public static final int shot_btn_p = 2130838262;
        public static final int shot_code1 = 2130838263;
        public static final int shot_code_bg = 2130838264;
        public static final int shot_confirmbg = 2130838265;
        public static final int shot_dialogconfirmbg = 2130838266;
        public static final int shot_dialogdownside = 2130838267;
        public static final int shot_dialogdownsideblue = 2130838268;
        public static final int shot_dialogdownsidegray = 2130838269;
        public static final int shot_dialogdownsidepurple = 2130838270;
        public static final int shot_dialogdownsidered = 2130838271;
        public static final int shot_dialogdownsideyellow = 2130838272;
        public static final int shot_dialogupside = 2130838273;
        public static final int shot_dialogupsideblue = 2130838274;
        public static final int shot_dialogupsidegray = 2130838275;
        public static final int shot_dialogupsidepurple = 2130838276;
        public static final int shot_dialogupsidered = 2130838277;
        public static final int shot_dialogupsideyellow = 2130838278;
        public static final int shot_dismissbtn = 2130838279;
        public static final int shot_done_n = 2130838280;
        public static final int shot_done_p = 2130838281;
        public static final int shot_done_selector = 2130838282;
        public static final int shot_downenter = 2130838283;
        public static final int shot_gz_btnselector = 2130838284;
        public static final int shot_handicon = 2130838285;
        public static final int shot_handwheel_p = 2130838286;
        public static final int shot_icon = 2130838287;
        public static final int shot_jiaoyou = 2130838288;
        public static final int shot_logo = 2130838289;
        public static final int shot_mainbg = 2130838290;
        public static final int shot_tip = 2130838291;
        public static final int shot_tipbg = 2130838292;
        public static final int shot_tipbtn_n = 2130838293;
        public static final int shot_video = 2130838294;
        public static final int shot_wait1 = 2130838295;
        public static final int shot_wait2 = 2130838296;
        public static final int shot_wait3 = 2130838297;
        public static final int shottipbg = 2130838298;
        public static final int shotwait_anim = 2130838299;
        public static final int showpic_tip = 2130838300;
        public static final int sina_login = 2130838301;
        public static final int sina_login_icon = 2130838302;
        public static final int spanner = 2130838303;
        public static final int star_level = 2130838304;
        public static final int sub_attention = 2130838305;
        public static final int switch_btn_bg_green = 2130838306;
        public static final int switch_btn_bg_white = 2130838307;
        public static final int switch_btn_normal = 2130838308;
        public static final int switch_btn_pressed = 2130838309;
        public static final int taobao_bottom_bg = 2130838310;
        public static final int taobao_bottom_left = 2130838311;
        public static final int taobao_bottom_left_not = 2130838312;
        public static final int taobao_bottom_refresh = 2130838313;
        public static final int taobao_bottom_right = 2130838314;
        public static final int taobao_bottom_right_not = 2130838315;
        public static final int temp_userbg = 2130838316;
        public static final int title = 2130838317;
        public static final int title_background = 2130838318;
        public static final int title_close_n = 2130838319;
        public static final int tj = 2130838320;
        public static final int tj_s = 2130838321;
        public static final int toolbar_bg = 2130838322;
        public static final int top_button = 2130838323;
        public static final int umeng_common_gradient_green = 2130838324;
        public static final int umeng_common_gradient_orange = 2130838325;
        public static final int umeng_common_gradient_red = 2130838326;
        public static final int umeng_fb_arrow_right = 2130838327;
        public static final int umeng_fb_back_normal = 2130838328;
        public static final int umeng_fb_back_selected = 2130838329;
        public static final int umeng_fb_back_selector = 2130838330;
        public static final int umeng_fb_bar_bg = 2130838331;
        public static final int umeng_fb_btn_bg_selector = 2130838332;
        public static final int umeng_fb_conversation_bg = 2130838333;
        public static final int umeng_fb_gradient_green = 2130838334;
        public static final int umeng_fb_gradient_orange = 2130838335;
        public static final int umeng_fb_gray_frame = 2130838336;
        public static final int umeng_fb_list_item = 2130838337;
        public static final int umeng_fb_list_item_pressed = 2130838338;
        public static final int umeng_fb_list_item_selector = 2130838339;
        public static final int umeng_fb_logo = 2130838340;
        public static final int umeng_fb_point_new = 2130838341;
        public static final int umeng_fb_point_normal = 2130838342;
        public static final int umeng_fb_reply_left_bg = 2130838343;
        public static final int umeng_fb_reply_right_bg = 2130838344;
        public static final int umeng_fb_see_list_normal = 2130838345;
        public static final int umeng_fb_see_list_pressed = 2130838346;
        public static final int umeng_fb_see_list_selector = 2130838347;
        public static final int umeng_fb_statusbar_icon = 2130838348;
        public static final int umeng_fb_submit_selector = 2130838349;
        public static final int umeng_fb_tick_normal = 2130838350;
        public static final int umeng_fb_tick_selected = 2130838351;
        public static final int umeng_fb_tick_selector = 2130838352;
        public static final int umeng_fb_top_banner = 2130838353;
        public static final int umeng_fb_user_bubble = 2130838354;
        public static final int umeng_fb_write_normal = 2130838355;
        public static final int umeng_fb_write_pressed = 2130838356;
        public static final int umeng_fb_write_selector = 2130838357;
        public static final int umeng_socialize_light_bar_bg_pad = 2130838358;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838359;
        public static final int umeng_socialize_oauth_check_off = 2130838360;
        public static final int umeng_socialize_oauth_check_on = 2130838361;
        public static final int umeng_socialize_share_music = 2130838362;
        public static final int umeng_socialize_share_pic = 2130838363;
        public static final int umeng_socialize_share_video = 2130838364;
        public static final int umeng_socialize_wechat = 2130838365;
        public static final int umeng_socialize_wxcircle = 2130838366;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2130838367;
        public static final int umeng_update_btn_check_off_holo_light = 2130838368;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838369;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2130838370;
        public static final int umeng_update_btn_check_on_holo_light = 2130838371;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838372;
        public static final int umeng_update_button_cancel_bg_focused = 2130838373;
        public static final int umeng_update_button_cancel_bg_normal = 2130838374;
        public static final int umeng_update_button_cancel_bg_selector = 2130838375;
        public static final int umeng_update_button_cancel_bg_tap = 2130838376;
        public static final int umeng_update_button_check_selector = 2130838377;
        public static final int umeng_update_button_close_bg_selector = 2130838378;
        public static final int umeng_update_button_ok_bg_focused = 2130838379;
        public static final int umeng_update_button_ok_bg_normal = 2130838380;
        public static final int umeng_update_button_ok_bg_selector = 2130838381;
        public static final int umeng_update_button_ok_bg_tap = 2130838382;
        public static final int umeng_update_close_bg_normal = 2130838383;
        public static final int umeng_update_close_bg_tap = 2130838384;
        public static final int umeng_update_dialog_bg = 2130838385;
        public static final int umeng_update_title_bg = 2130838386;
        public static final int umeng_update_wifi_disable = 2130838387;
        public static final int urlimage_pro_bg = 2130838388;
        public static final int user_center_buycar_icon = 2130838389;
        public static final int user_center_convert_icon = 2130838390;
        public static final int user_center_forum_icon = 2130838391;
        public static final int user_center_fount = 2130838392;
        public static final int user_center_fount_bg = 2130838393;
        public static final int user_center_gz_icon = 2130838394;
        public static final int user_center_jiantou = 2130838395;
        public static final int user_center_letter_icon = 2130838396;
        public static final int user_center_login_bg = 2130838397;
        public static final int user_center_login_btn_bg = 2130838398;
        public static final int user_center_money_icon = 2130838399;
        public static final int transparent = 2130838463;
		public static final int user_center_order_icon = 0x7f020380;
		public static final int user_center_row_bg = 0x7f020381;
		public static final int user_center_top_bg = 0x7f020382;
		public static final int user_redpack_img = 0x7f020383;
		public static final int usercar_delete = 0x7f020384;
		public static final int usercenter_lay_userbottom_bg = 0x7f020385;
		public static final int usercenterloginbg = 0x7f020386;
		public static final int userforum_icon = 0x7f020387;
		public static final int uservideo_icon = 0x7f020388;
		public static final int video_bg_video_item = 0x7f020389;
		public static final int video_detail_item_line = 0x7f02038a;
		public static final int video_load_big = 0x7f02038b;
		public static final int video_load_small = 0x7f02038c;
		public static final int video_logo = 0x7f02038d;
		public static final int video_review_bg = 0x7f02038e;
		public static final int video_review_line = 0x7f02038f;
		public static final int videodetail_more_img = 0x7f020390;
		public static final int view_prologistics_n = 0x7f020391;
		public static final int view_prologistics_p = 0x7f020392;
		public static final int view_prologistics_selector = 0x7f020393;
		public static final int viewpage_bg = 0x7f020394;
		public static final int viewstub_bg = 0x7f020395;
		public static final int voice_animlistleft = 0x7f020396;
		public static final int voice_animlistright = 0x7f020397;
		public static final int voice_left = 0x7f020398;
		public static final int voice_left1 = 0x7f020399;
		public static final int voice_left2 = 0x7f02039a;
		public static final int voice_left3 = 0x7f02039b;
		public static final int voice_right = 0x7f02039c;
		public static final int voice_right1 = 0x7f02039d;
		public static final int voice_right2 = 0x7f02039e;
		public static final int voice_right3 = 0x7f02039f;
		public static final int voicebtn_n = 0x7f0203a0;
		public static final int voicebtn_p = 0x7f0203a1;
		public static final int voicelow_animlistleft = 0x7f0203a2;
		public static final int voicelow_animlistright = 0x7f0203a3;
		public static final int voicelowst_animlistleft = 0x7f0203a4;
		public static final int voicelowst_animlistright = 0x7f0203a5;
		public static final int vpi__tab_unselected_pressed_holo = 0x7f0203a6;
		public static final int wait_progressbar = 0x7f0203a7;
		public static final int wap_close = 0x7f0203a8;
		public static final int wap_home = 0x7f0203a9;
		public static final int wap_next = 0x7f0203aa;
		public static final int wap_next_unable = 0x7f0203ab;
		public static final int wap_prev = 0x7f0203ac;
		public static final int wap_prev_unable = 0x7f0203ad;
		public static final int wap_refresh = 0x7f0203ae;
		public static final int wb_scrollbar = 0x7f0203af;
		public static final int web_close = 0x7f0203b0;
		public static final int web_pageback = 0x7f0203b1;
		public static final int web_refresh = 0x7f0203b2;
		public static final int welcome_appname = 0x7f0203b3;
		public static final int welcome_context = 0x7f0203b4;
		public static final int welcome_page = 0x7f0203b5;
		public static final int welcome_slogan = 0x7f0203b6;
		public static final int wheel_bg = 0x7f0203b7;
		public static final int wheel_val = 0x7f0203b8;
		public static final int whitedrawable = 0x7f0203b9;
		public static final int wx_hb_icon = 0x7f0203ba;
		public static final int xsearch_msg_pull_arrow_down = 0x7f0203bb;
		public static final int zan_n = 0x7f0203bc;
		public static final int zan_p = 0x7f0203bd;
		public static final int zan_selector = 0x7f0203be;
	}

	public static final class dimen {
		public static final int drawable_ring_size = 0x7f08001a;
		public static final int fbutton_default_conner_radius = 0x7f08001b;
		public static final int fbutton_default_shadow_height = 0x7f08001c;
		public static final int head2_title_size = 0x7f080016;
		public static final int head_back_size = 0x7f080015;
		public static final int head_title_size = 0x7f080014;
		public static final int header_footer_left_right_padding = 0x7f080012;
		public static final int header_footer_top_bottom_padding = 0x7f080013;
		public static final int indicator_corner_radius = 0x7f080010;
		public static final int indicator_internal_padding = 0x7f080011;
		public static final int indicator_right_padding = 0x7f08000f;
		public static final int pciture_view_pager_margin = 0x7f08001d;
		public static final int picture_action_bar_button_margin = 0x7f08001e;
		public static final int picture_action_bar_height = 0x7f08001f;
		public static final int picture_action_bar_page_index_text_size = 0x7f080029;
		public static final int picture_album_column_margin = 0x7f080026;
		public static final int picture_album_item_title_height = 0x7f080028;
		public static final int picture_album_text_margin = 0x7f080025;
		public static final int picture_album_title_text_size = 0x7f080021;
		public static final int picture_album_top_margin = 0x7f080027;
		public static final int picture_album_view_margin = 0x7f080023;
		public static final int picture_album_view_margin_bottom = 0x7f080024;
		public static final int picture_count_text_size = 0x7f080022;
		public static final int picture_loading_text_top_margin = 0x7f08002b;
		public static final int picture_pull_to_refresh_footer_height = 0x7f08002f;
		public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f08002d;
		public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f08002e;
		public static final int picture_pull_to_refresh_loading_text_size = 0x7f08002c;
		public static final int picture_reload_text_size = 0x7f080020;
		public static final int picture_user_guide_margin = 0x7f08002a;
		public static final int prorad = 0x7f080005;
		public static final int prorad1 = 0x7f080006;
		public static final int prorad2 = 0x7f080007;
		public static final int rad = 0x7f080000;
		public static final int rad1 = 0x7f080001;
		public static final int rad2 = 0x7f080002;
		public static final int rad3 = 0x7f080003;
		public static final int rad4 = 0x7f080004;
		public static final int radio_button_conner_radius = 0x7f080017;
		public static final int rdo = 0x7f080008;
		public static final int rdo1 = 0x7f080009;
		public static final int rdo2 = 0x7f08000a;
		public static final int rdo3 = 0x7f08000b;
		public static final int rdo4 = 0x7f08000c;
		public static final int rdo5 = 0x7f08000d;
		public static final int rdo6 = 0x7f08000e;
		public static final int switch_button_height = 0x7f080019;
		public static final int switch_button_width = 0x7f080018;
	}

	public static final class color {
		public static final int TextColorBlack = 0x7f070000;
		public static final int TextColorGray = 0x7f070002;
		public static final int TextColorWhite = 0x7f070001;
		public static final int ToastBgColor = 0x7f070003;
		public static final int alpha = 0x7f070041;
		public static final int background = 0x7f070010;
		public static final int background2 = 0x7f070013;
		public static final int bgColor = 0x7f070008;
		public static final int bg_mine_fav_n = 0x7f070058;
		public static final int bg_mine_fav_p = 0x7f070059;
		public static final int black = 0x7f07003d;
		public static final int black_deep = 0x7f070054;
		public static final int black_gray = 0x7f07000f;
		public static final int black_light = 0x7f070055;
		public static final int black_tb_head = 0x7f070057;
		public static final int bottom_radio_text = 0x7f07007c;
		public static final int brown = 0x7f07003e;
		public static final int btnColor = 0x7f070004;
		public static final int btn_calc_txt = 0x7f07007d;
		public static final int cod_color = 0x7f07007e;
		public static final int codeclass_textcolor = 0x7f07001a;
		public static final int darkalpha = 0x7f070043;
		public static final int darkalphawhite = 0x7f070036;
		public static final int darkgreen = 0x7f070038;
		public static final int darkred = 0x7f07003c;
		public static final int default_circle_indicator_fill_color = 0x7f070029;
		public static final int default_circle_indicator_page_color = 0x7f07002a;
		public static final int default_circle_indicator_stroke_color = 0x7f07002b;
		public static final int default_line_indicator_selected_color = 0x7f07002c;
		public static final int default_line_indicator_unselected_color = 0x7f07002d;
		public static final int default_title_indicator_footer_color = 0x7f07002e;
		public static final int default_title_indicator_selected_color = 0x7f07002f;
		public static final int default_title_indicator_text_color = 0x7f070030;
		public static final int default_underline_indicator_selected_color = 0x7f070031;
		public static final int dialog_background = 0x7f070014;
		public static final int dialog_tiltle_blue = 0x7f07000e;
		public static final int dividercolor = 0x7f07001d;
		public static final int downLoadBackFocus = 0x7f07000c;
		public static final int downLoadBackNomal = 0x7f07000b;
		public static final int downLoadBackPressed = 0x7f07000d;
		public static final int downLoadTextNomal = 0x7f070009;
		public static final int downLoadTextPressed = 0x7f07000a;
		public static final int fbutton_default_color = 0x7f07001b;
		public static final int fbutton_default_shadow_color = 0x7f07001c;
		public static final int fmain_line = 0x7f070019;
		public static final int fmain_number = 0x7f070017;
		public static final int fmain_red = 0x7f070018;
		public static final int fmain_secondtext = 0x7f070016;
		public static final int fmain_title = 0x7f070015;
		public static final int forum_content = 0x7f07004e;
		public static final int forum_count = 0x7f07004f;
		public static final int forum_nick = 0x7f070050;
		public static final int forum_sort_bg_n = 0x7f070051;
		public static final int forum_sort_bg_p = 0x7f070052;
		public static final int forum_title = 0x7f07004d;
		public static final int frame_item_disabled = 0x7f07004c;
		public static final int frame_item_focused = 0x7f07004a;
		public static final int frame_item_normal = 0x7f070049;
		public static final int frame_item_pressed = 0x7f07004b;
		public static final int game_jianjie_color = 0x7f070063;
		public static final int game_list_color = 0x7f070064;
		public static final int game_version_color = 0x7f070062;
		public static final int gray = 0x7f070044;
		public static final int gray_dark = 0x7f070046;
		public static final int gray_light = 0x7f070045;
		public static final int green = 0x7f070037;
		public static final int green_light = 0x7f07005a;
		public static final int green_tv = 0x7f07005b;
		public static final int halfalpha = 0x7f070042;
		public static final int head_text = 0x7f070053;
		public static final int headbg_color = 0x7f070077;
		public static final int highlight = 0x7f070040;
		public static final int letter_content_hasread = 0x7f070060;
		public static final int letter_content_noread = 0x7f07005d;
		public static final int letter_time_hasread = 0x7f070061;
		public static final int letter_time_noread = 0x7f07005e;
		public static final int letter_title_hasread = 0x7f07005f;
		public static final int letter_title_noread = 0x7f07005c;
		public static final int login_text_color = 0x7f07007f;
		public static final int loginregister_change = 0x7f070080;
		public static final int main_bg = 0x7f070033;
		public static final int orange = 0x7f070039;
		public static final int pro_text = 0x7f070078;
		public static final int pro_text_light = 0x7f070079;
		public static final int ptrHeaderBackground = 0x7f070048;
		public static final int ptrHeaderTextColor = 0x7f070047;
		public static final int purple = 0x7f07003f;
		public static final int radio_button_selected_color = 0x7f070065;
		public static final int radio_button_unselected_color = 0x7f070066;
		public static final int radiobg_normal = 0x7f070020;
		public static final int radiobg_press = 0x7f07001f;
		public static final int red = 0x7f07003a;
		public static final int red_tb_head = 0x7f070056;
		public static final int redss = 0x7f07003b;
		public static final int secondbtntextColor = 0x7f070006;
		public static final int shot_bluedark = 0x7f070073;
		public static final int shot_bluelight = 0x7f070072;
		public static final int shot_clickbg = 0x7f07006a;
		public static final int shot_golden = 0x7f070076;
		public static final int shot_graydark = 0x7f070075;
		public static final int shot_graylight = 0x7f070074;
		public static final int shot_graytext = 0x7f07006b;
		public static final int shot_purpledark = 0x7f07006d;
		public static final int shot_purplelight = 0x7f07006c;
		public static final int shot_reddark = 0x7f07006f;
		public static final int shot_redlight = 0x7f07006e;
		public static final int shot_redtext1 = 0x7f070068;
		public static final int shot_redtext2 = 0x7f070069;
		public static final int shot_yellow = 0x7f070067;
		public static final int shot_yellowdark = 0x7f070071;
		public static final int shot_yellowlight = 0x7f070070;
		public static final int subnav_tv_selector = 0x7f070081;
		public static final int textColorforCheckBox = 0x7f070007;
		public static final int textColorforItemTitle = 0x7f070005;
		public static final int text_black = 0x7f070011;
		public static final int text_red = 0x7f070012;
		public static final int textview_change = 0x7f070082;
		public static final int transparent = 0x7f070032;
		public static final int umeng_fb_color_btn_normal = 0x7f07007b;
		public static final int umeng_fb_color_btn_pressed = 0x7f07007a;
		public static final int viewstubcolor = 0x7f07001e;
		public static final int vpi__background_holo_dark = 0x7f070021;
		public static final int vpi__background_holo_light = 0x7f070022;
		public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f070025;
		public static final int vpi__bright_foreground_disabled_holo_light = 0x7f070026;
		public static final int vpi__bright_foreground_holo_dark = 0x7f070023;
		public static final int vpi__bright_foreground_holo_light = 0x7f070024;
		public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f070027;
		public static final int vpi__bright_foreground_inverse_holo_light = 0x7f070028;
		public static final int vpi__dark_theme = 0x7f070083;
		public static final int vpi__light_theme = 0x7f070084;
		public static final int white = 0x7f070034;
		public static final int white_forum = 0x7f070035;
	}

	public static final class attr {
		public static final int SwipeBackLayoutStyle = 0x7f01002a;
		public static final int absListViewStyle = 0x7f01004d;
		public static final int accessibilityFocusable = 0x7f010095;
		public static final int activeColor = 0x7f010042;
		public static final int activeRadius = 0x7f01004a;
		public static final int activeType = 0x7f010048;
		public static final int adId = 0x7f01004c;
		public static final int adSize = 0x7f01004b;
		public static final int addStatesFromChildren = 0x7f01009d;
		public static final int alpha = 0x7f010085;
		public static final int alwaysDrawnWithCache = 0x7f01009c;
		public static final int anchorPoint = 0x7f010020;
		public static final int animateLayoutChanges = 0x7f010096;
		public static final int animationCache = 0x7f01009a;
		public static final int animationDuration = 0x7f01000d;
		public static final int buttonFButtonColor = 0x7f010005;
		public static final int cacheColorHint = 0x7f0100a6;
		public static final int centered = 0x7f010045;
		public static final int choiceMode = 0x7f0100a9;
		public static final int circleSeparation = 0x7f010049;
		public static final int circleWidth = 0x7f010002;
		public static final int clickable = 0x7f010077;
		public static final int clipChildren = 0x7f010097;
		public static final int clipToPadding = 0x7f010098;
		public static final int collapsedHeight = 0x7f01000c;
		public static final int contentDescription = 0x7f010082;
		public static final int cornerFButtonRadius = 0x7f010008;
		public static final int debugDraw = 0x7f010012;
		public static final int descendantFocusability = 0x7f01009e;
		public static final int dividerHeight = 0x7f0100ab;
		public static final int dragView = 0x7f01001e;
		public static final int drawSelectorOnTop = 0x7f0100a1;
		public static final int drawingCacheQuality = 0x7f01007b;
		public static final int duplicateParentState = 0x7f01007d;
		public static final int edge_flag = 0x7f010026;
		public static final int edge_size = 0x7f010025;
		public static final int emojiconSize = 0x7f01002b;
		public static final int emojiconTextLength = 0x7f01002d;
		public static final int emojiconTextStart = 0x7f01002c;
		public static final int expandButton = 0x7f01000a;
		public static final int expandContent = 0x7f01000b;
		public static final int fadeColor = 0x7f01001c;
		public static final int fadeOut = 0x7f010046;
		public static final int fadeScrollbars = 0x7f010065;
		public static final int fadingEdge = 0x7f01006f;
		public static final int fadingEdgeLength = 0x7f010071;
		public static final int fastScrollAlwaysVisible = 0x7f0100aa;
		public static final int fastScrollEnabled = 0x7f0100a7;
		public static final int fillLines = 0x7f010011;
		public static final int filterTouchesWhenObscured = 0x7f01007a;
		public static final int firstColor = 0x7f010000;
		public static final int fitsSystemWindows = 0x7f010061;
		public static final int flingVelocity = 0x7f01001d;
		public static final int focusable = 0x7f01005e;
		public static final int focusableInTouchMode = 0x7f01005f;
		public static final int footerDividersEnabled = 0x7f0100ad;
		public static final int hapticFeedbackEnabled = 0x7f010081;
		public static final int header = 0x7f010022;
		public static final int headerDividersEnabled = 0x7f0100ac;
		public static final int headerHeight = 0x7f010023;
		public static final int headerVisibleHeight = 0x7f010024;
		public static final int horizontalSpacing = 0x7f01000e;
		public static final int id = 0x7f010053;
		public static final int importantForAccessibility = 0x7f010094;
		public static final int inactiveColor = 0x7f010043;
		public static final int inactiveType = 0x7f010047;
		public static final int initialState = 0x7f010021;
		public static final int isScrollContainer = 0x7f010064;
		public static final int keepScreenOn = 0x7f01007c;
		public static final int layerType = 0x7f010090;
		public static final int layoutAnimation = 0x7f010099;
		public static final int layoutDirection = 0x7f010091;
		public static final int layout_horizontalSpacing = 0x7f010016;
		public static final int layout_newLine = 0x7f010015;
		public static final int layout_verticalSpacing = 0x7f010017;
		public static final int layout_weight = 0x7f010018;
		public static final int listSelector = 0x7f0100a0;
		public static final int listViewStyle = 0x7f01004e;
		public static final int longClickable = 0x7f010078;
		public static final int minHeight = 0x7f01007e;
		public static final int minWidth = 0x7f01007f;
		public static final int nextFocusDown = 0x7f010075;
		public static final int nextFocusForward = 0x7f010076;
		public static final int nextFocusLeft = 0x7f010072;
		public static final int nextFocusRight = 0x7f010073;
		public static final int nextFocusUp = 0x7f010074;
		public static final int onClick = 0x7f010083;
		public static final int orientation = 0x7f010010;
		public static final int overScrollFooter = 0x7f0100af;
		public static final int overScrollHeader = 0x7f0100ae;
		public static final int overScrollMode = 0x7f010084;
		public static final int overlay = 0x7f01001f;
		public static final int padding = 0x7f010057;
		public static final int paddingBottom = 0x7f01005b;
		public static final int paddingEnd = 0x7f01005d;
		public static final int paddingLeft = 0x7f010058;
		public static final int paddingRight = 0x7f01005a;
		public static final int paddingStart = 0x7f01005c;
		public static final int paddingTop = 0x7f010059;
		public static final int panelHeight = 0x7f010019;
		public static final int paralaxOffset = 0x7f01001b;
		public static final int persistentDrawingCache = 0x7f01009b;
		public static final int plaColumnNumber = 0x7f01004f;
		public static final int plaColumnPaddingLeft = 0x7f010051;
		public static final int plaColumnPaddingRight = 0x7f010052;
		public static final int plaLandscapeColumnNumber = 0x7f010050;
		public static final int ptrAdapterViewBackground = 0x7f01003e;
		public static final int ptrAnimationStyle = 0x7f01003a;
		public static final int ptrDrawable = 0x7f010034;
		public static final int ptrDrawableBottom = 0x7f010040;
		public static final int ptrDrawableEnd = 0x7f010036;
		public static final int ptrDrawableStart = 0x7f010035;
		public static final int ptrDrawableTop = 0x7f01003f;
		public static final int ptrHeaderBackground = 0x7f01002f;
		public static final int ptrHeaderSubTextColor = 0x7f010031;
		public static final int ptrHeaderTextAppearance = 0x7f010038;
		public static final int ptrHeaderTextColor = 0x7f010030;
		public static final int ptrListViewExtrasEnabled = 0x7f01003c;
		public static final int ptrMode = 0x7f010032;
		public static final int ptrOverScroll = 0x7f010037;
		public static final int ptrRefreshableViewBackground = 0x7f01002e;
		public static final int ptrRotateDrawableWhilePulling = 0x7f01003d;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f01003b;
		public static final int ptrShowIndicator = 0x7f010033;
		public static final int ptrSubHeaderTextAppearance = 0x7f010039;
		public static final int radius = 0x7f010044;
		public static final int requiresFadingEdge = 0x7f010070;
		public static final int rotation = 0x7f01008a;
		public static final int rotationX = 0x7f01008b;
		public static final int rotationY = 0x7f01008c;
		public static final int saveEnabled = 0x7f010079;
		public static final int scaleX = 0x7f01008d;
		public static final int scaleY = 0x7f01008e;
		public static final int scrollX = 0x7f010055;
		public static final int scrollY = 0x7f010056;
		public static final int scrollbarAlwaysDrawHorizontalTrack = 0x7f01006d;
		public static final int scrollbarAlwaysDrawVerticalTrack = 0x7f01006e;
		public static final int scrollbarDefaultDelayBeforeFade = 0x7f010067;
		public static final int scrollbarFadeDuration = 0x7f010066;
		public static final int scrollbarSize = 0x7f010068;
		public static final int scrollbarStyle = 0x7f010063;
		public static final int scrollbarThumbHorizontal = 0x7f010069;
		public static final int scrollbarThumbVertical = 0x7f01006a;
		public static final int scrollbarTrackHorizontal = 0x7f01006b;
		public static final int scrollbarTrackVertical = 0x7f01006c;
		public static final int scrollbars = 0x7f010062;
		public static final int scrollingCache = 0x7f0100a3;
		public static final int secondColor = 0x7f010001;
		public static final int shadowFButtonColor = 0x7f010006;
		public static final int shadowFButtonEnabled = 0x7f010004;
		public static final int shadowFButtonHeight = 0x7f010007;
		public static final int shadowHeight = 0x7f01001a;
		public static final int shadow_bottom = 0x7f010029;
		public static final int shadow_left = 0x7f010027;
		public static final int shadow_right = 0x7f010028;
		public static final int sidebuffer = 0x7f010041;
		public static final int smoothScrollbar = 0x7f0100a8;
		public static final int soundEffectsEnabled = 0x7f010080;
		public static final int speed = 0x7f010003;
		public static final int splitMotionEvents = 0x7f01009f;
		public static final int stackFromBottom = 0x7f0100a2;
		public static final int tag = 0x7f010054;
		public static final int textAlignment = 0x7f010093;
		public static final int textDirection = 0x7f010092;
		public static final int textFilterEnabled = 0x7f0100a4;
		public static final int transcriptMode = 0x7f0100a5;
		public static final int transformPivotX = 0x7f010088;
		public static final int transformPivotY = 0x7f010089;
		public static final int translationX = 0x7f010086;
		public static final int translationY = 0x7f010087;
		public static final int verticalScrollbarPosition = 0x7f01008f;
		public static final int verticalSpacing = 0x7f01000f;
		public static final int visibility = 0x7f010060;
		public static final int weightDefault = 0x7f010014;
		public static final int weightSum = 0x7f010013;
		public static final int widthToheight = 0x7f010009;
	}

// Generated resource index: integer IDs for the string array resources (payment, province and
// city lists) and for the animation resources.
	public static final class array {
		public static final int pay_item = 0x7f060000;
		public static final int pay_item_code = 0x7f060001;
		public static final int province_item = 0x7f060002;
		public static final int beijin_province_item = 0x7f060003;
		public static final int tianjin_province_item = 0x7f060004;
		public static final int heibei_province_item = 0x7f060005;
		public static final int shanxi1_province_item = 0x7f060006;
		public static final int neimenggu_province_item = 0x7f060007;
		public static final int liaoning_province_item = 0x7f060008;
		public static final int jilin_province_item = 0x7f060009;
		public static final int heilongjiang_province_item = 0x7f06000a;
		public static final int shanghai_province_item = 0x7f06000b;
		public static final int jiangsu_province_item = 0x7f06000c;
		public static final int zhejiang_province_item = 0x7f06000d;
		public static final int anhui_province_item = 0x7f06000e;
		public static final int fujian_province_item = 0x7f06000f;
		public static final int jiangxi_province_item = 0x7f060010;
		public static final int shandong_province_item = 0x7f060011;
		public static final int henan_province_item = 0x7f060012;
		public static final int hubei_province_item = 0x7f060013;
		public static final int hunan_province_item = 0x7f060014;
		public static final int guangdong_province_item = 0x7f060015;
		public static final int guangxi_province_item = 0x7f060016;
		public static final int hainan_province_item = 0x7f060017;
		public static final int chongqing_province_item = 0x7f060018;
		public static final int sichuan_province_item = 0x7f060019;
		public static final int guizhou_province_item = 0x7f06001a;
		public static final int yunnan_province_item = 0x7f06001b;
		public static final int xizang_province_item = 0x7f06001c;
		public static final int shanxi2_province_item = 0x7f06001d;
		public static final int gansu_province_item = 0x7f06001e;
		public static final int qinghai_province_item = 0x7f06001f;
		public static final int linxia_province_item = 0x7f060020;
		public static final int xinjiang_province_item = 0x7f060021;
		public static final int hongkong_province_item = 0x7f060022;
		public static final int aomen_province_item = 0x7f060023;
		public static final int taiwan_province_item = 0x7f060024;
		public static final int beijin_city_item = 0x7f060025;
		public static final int tianjin_city_item = 0x7f060026;
		public static final int shijiazhuang_city_item = 0x7f060027;
		public static final int tangshan_city_item = 0x7f060028;
		public static final int qinghuangdao_city_item = 0x7f060029;
		public static final int handan_city_item = 0x7f06002a;
		public static final int xingtai_city_item = 0x7f06002b;
		public static final int baoding_city_item = 0x7f06002c;
		public static final int zhangjiakou_city_item = 0x7f06002d;
		public static final int chengde_city_item = 0x7f06002e;
		public static final int cangzhou_city_item = 0x7f06002f;
		public static final int langfang_city_item = 0x7f060030;
		public static final int hengshui_city_item = 0x7f060031;
		public static final int taiyuan_city_item = 0x7f060032;
		public static final int datong_city_item = 0x7f060033;
		public static final int yangquan_city_item = 0x7f060034;
		public static final int changzhi_city_item = 0x7f060035;
		public static final int jincheng_city_item = 0x7f060036;
		public static final int shuozhou_city_item = 0x7f060037;
		public static final int jinzhong_city_item = 0x7f060038;
		public static final int yuncheng_city_item = 0x7f060039;
		public static final int xinzhou_city_item = 0x7f06003a;
		public static final int linfen_city_item = 0x7f06003b;
		public static final int lvliang_city_item = 0x7f06003c;
		public static final int huhehaote_city_item = 0x7f06003d;
		public static final int baotou_city_item = 0x7f06003e;
		public static final int wuhai_city_item = 0x7f06003f;
		public static final int chifeng_city_item = 0x7f060040;
		public static final int tongliao_city_item = 0x7f060041;
		public static final int eerduosi_city_item = 0x7f060042;
		public static final int hulunbeier_city_item = 0x7f060043;
		public static final int bayannaoer_city_item = 0x7f060044;
		public static final int wulanchabu_city_item = 0x7f060045;
		public static final int xinganmeng_city_item = 0x7f060046;
		public static final int xilinguolemeng_city_item = 0x7f060047;
		public static final int alashanmeng_city_item = 0x7f060048;
		public static final int shenyang_city_item = 0x7f060049;
		public static final int dalian_city_item = 0x7f06004a;
		public static final int anshan_city_item = 0x7f06004b;
		public static final int wushun_city_item = 0x7f06004c;
		public static final int benxi_city_item = 0x7f06004d;
		public static final int dandong_city_item = 0x7f06004e;
		public static final int liaoning_jinzhou_city_item = 0x7f06004f;
		public static final int yingkou_city_item = 0x7f060050;
		public static final int fuxin_city_item = 0x7f060051;
		public static final int liaoyang_city_item = 0x7f060052;
		public static final int panjin_city_item = 0x7f060053;
		public static final int tieling_city_item = 0x7f060054;
		public static final int zhaoyang_city_item = 0x7f060055;
		public static final int huludao_city_item = 0x7f060056;
		public static final int changchun_city_item = 0x7f060057;
		public static final int jilin_city_item = 0x7f060058;
		public static final int siping_city_item = 0x7f060059;
		public static final int liaoyuan_city_item = 0x7f06005a;
		public static final int tonghua_city_item = 0x7f06005b;
		public static final int baishan_city_item = 0x7f06005c;
		public static final int songyuan_city_item = 0x7f06005d;
		public static final int baicheng_city_item = 0x7f06005e;
		public static final int yanbian_city_item = 0x7f06005f;
		public static final int haerbing_city_item = 0x7f060060;
		public static final int qiqihaer_city_item = 0x7f060061;
		public static final int jixi_city_item = 0x7f060062;
		public static final int hegang_city_item = 0x7f060063;
		public static final int shuangyashan_city_item = 0x7f060064;
		public static final int daqing_city_item = 0x7f060065;
		public static final int heilongjiang_yichun_city_item = 0x7f060066;
		public static final int jiamusi_city_item = 0x7f060067;
		public static final int qitaihe_city_item = 0x7f060068;
		public static final int mudanjiang_city_item = 0x7f060069;
		public static final int heihe_city_item = 0x7f06006a;
		public static final int suihua_city_item = 0x7f06006b;
		public static final int daxinganling_city_item = 0x7f06006c;
		public static final int shanghai_city_item = 0x7f06006d;
		public static final int nanjing_city_item = 0x7f06006e;
		public static final int wuxi_city_item = 0x7f06006f;
		public static final int xuzhou_city_item = 0x7f060070;
		public static final int changzhou_city_item = 0x7f060071;
		public static final int nanjing_suzhou_city_item = 0x7f060072;
		public static final int nantong_city_item = 0x7f060073;
		public static final int lianyungang_city_item = 0x7f060074;
		public static final int huaian_city_item = 0x7f060075;
		public static final int yancheng_city_item = 0x7f060076;
		public static final int yangzhou_city_item = 0x7f060077;
		public static final int zhenjiang_city_item = 0x7f060078;
		public static final int jiangsu_taizhou_city_item = 0x7f060079;
		public static final int suqian_city_item = 0x7f06007a;
		public static final int hangzhou_city_item = 0x7f06007b;
		public static final int ningbo_city_item = 0x7f06007c;
		public static final int wenzhou_city_item = 0x7f06007d;
		public static final int jiaxing_city_item = 0x7f06007e;
		public static final int zejiang_huzhou_city_item = 0x7f06007f;
		public static final int shaoxing_city_item = 0x7f060080;
		public static final int jinhua_city_item = 0x7f060081;
		public static final int quzhou_city_item = 0x7f060082;
		public static final int zhoushan_city_item = 0x7f060083;
		public static final int zejiang_taizhou_city_item = 0x7f060084;
		public static final int lishui_city_item = 0x7f060085;
		public static final int hefei_city_item = 0x7f060086;
		public static final int wuhu_city_item = 0x7f060087;
		public static final int bengbu_city_item = 0x7f060088;
		public static final int huainan_city_item = 0x7f060089;
		public static final int maanshan_city_item = 0x7f06008a;
		public static final int huaibei_city_item = 0x7f06008b;
		public static final int tongling_city_item = 0x7f06008c;
		public static final int anqing_city_item = 0x7f06008d;
		public static final int huangshan_city_item = 0x7f06008e;
		public static final int chuzhou_city_item = 0x7f06008f;
		public static final int fuyang_city_item = 0x7f060090;
		public static final int anhui_suzhou_city_item = 0x7f060091;
		public static final int chaohu_city_item = 0x7f060092;
		public static final int luan_city_item = 0x7f060093;
		public static final int haozhou_city_item = 0x7f060094;
		public static final int chizhou_city_item = 0x7f060095;
		public static final int xuancheng_city_item = 0x7f060096;
		public static final int huzhou_city_item = 0x7f060097;
		public static final int fuzhou_city_item = 0x7f060098;
		public static final int xiamen_city_item = 0x7f060099;
		public static final int putian_city_item = 0x7f06009a;
		public static final int sanming_city_item = 0x7f06009b;
		public static final int quanzhou_city_item = 0x7f06009c;
		public static final int zhangzhou_city_item = 0x7f06009d;
		public static final int nanp_city_item = 0x7f06009e;
		public static final int longyan_city_item = 0x7f06009f;
		public static final int ningde_city_item = 0x7f0600a0;
		public static final int nanchang_city_item = 0x7f0600a1;
		public static final int jingdezhen_city_item = 0x7f0600a2;
		public static final int pingxiang_city_item = 0x7f0600a3;
		public static final int jiujiang_city_item = 0x7f0600a4;
		public static final int xinyu_city_item = 0x7f0600a5;
		public static final int yingtan_city_item = 0x7f0600a6;
		public static final int ganzhou_city_item = 0x7f0600a7;
		public static final int jian_city_item = 0x7f0600a8;
		public static final int jiangxi_yichun_city_item = 0x7f0600a9;
		public static final int jiangxi_wuzhou_city_item = 0x7f0600aa;
		public static final int shangrao_city_item = 0x7f0600ab;
		public static final int jinan_city_item = 0x7f0600ac;
		public static final int qingdao_city_item = 0x7f0600ad;
		public static final int zaobo_city_item = 0x7f0600ae;
		public static final int zaozhuang_city_item = 0x7f0600af;
		public static final int dongying_city_item = 0x7f0600b0;
		public static final int yantai_city_item = 0x7f0600b1;
		public static final int weifang_city_item = 0x7f0600b2;
		public static final int jining_city_item = 0x7f0600b3;
		public static final int taian_city_item = 0x7f0600b4;
		public static final int weihai_city_item = 0x7f0600b5;
		public static final int rizhao_city_item = 0x7f0600b6;
		public static final int laiwu_city_item = 0x7f0600b7;
		public static final int linxi_city_item = 0x7f0600b8;
		public static final int dezhou_city_item = 0x7f0600b9;
		public static final int liaocheng_city_item = 0x7f0600ba;
		public static final int shandong_bingzhou_city_item = 0x7f0600bb;
		public static final int heze_city_item = 0x7f0600bc;
		public static final int zhenshou_city_item = 0x7f0600bd;
		public static final int kaifang_city_item = 0x7f0600be;
		public static final int luoyang_city_item = 0x7f0600bf;
		public static final int kaipingshan_city_item = 0x7f0600c0;
		public static final int anyang_city_item = 0x7f0600c1;
		public static final int hebi_city_item = 0x7f0600c2;
		public static final int xinxiang_city_item = 0x7f0600c3;
		public static final int jiaozuo_city_item = 0x7f0600c4;
		public static final int buyang_city_item = 0x7f0600c5;
		public static final int xuchang_city_item = 0x7f0600c6;
		public static final int leihe_city_item = 0x7f0600c7;
		public static final int sanmenxia_city_item = 0x7f0600c8;
		public static final int nanyang_city_item = 0x7f0600c9;
		public static final int shangqiu_city_item = 0x7f0600ca;
		public static final int xinyang_city_item = 0x7f0600cb;
		public static final int zhoukou_city_item = 0x7f0600cc;
		public static final int zhumadian_city_item = 0x7f0600cd;
		public static final int wuhan_city_item = 0x7f0600ce;
		public static final int huangshi_city_item = 0x7f0600cf;
		public static final int shiyan_city_item = 0x7f0600d0;
		public static final int yichang_city_item = 0x7f0600d1;
		public static final int xiangpan_city_item = 0x7f0600d2;
		public static final int erzhou_city_item = 0x7f0600d3;
		public static final int jinmen_city_item = 0x7f0600d4;
		public static final int xiaogan_city_item = 0x7f0600d5;
		public static final int hubei_jinzhou_city_item = 0x7f0600d6;
		public static final int huanggang_city_item = 0x7f0600d7;
		public static final int xianning_city_item = 0x7f0600d8;
		public static final int suizhou_city_item = 0x7f0600d9;
		public static final int enshi_city_item = 0x7f0600da;
		public static final int shenglongjia_city_item = 0x7f0600db;
		public static final int changsha_city_item = 0x7f0600dc;
		public static final int zhuzhou_city_item = 0x7f0600dd;
		public static final int xiangtan_city_item = 0x7f0600de;
		public static final int hengyang_city_item = 0x7f0600df;
		public static final int shaoyang_city_item = 0x7f0600e0;
		public static final int yueyang_city_item = 0x7f0600e1;
		public static final int changde_city_item = 0x7f0600e2;
		public static final int zhangjiajie_city_item = 0x7f0600e3;
		public static final int yiyang_city_item = 0x7f0600e4;
		public static final int hunan_bingzhou_city_item = 0x7f0600e5;
		public static final int yongzhou_city_item = 0x7f0600e6;
		public static final int huaihua_city_item = 0x7f0600e7;
		public static final int loudi_city_item = 0x7f0600e8;
		public static final int xiangxi_city_item = 0x7f0600e9;
		public static final int guangzhou_city_item = 0x7f0600ea;
		public static final int shaoguan_city_item = 0x7f0600eb;
		public static final int shenzhen_city_item = 0x7f0600ec;
		public static final int zhuhai_city_item = 0x7f0600ed;
		public static final int shantou_city_item = 0x7f0600ee;
		public static final int foshan_city_item = 0x7f0600ef;
		public static final int jiangmen_city_item = 0x7f0600f0;
		public static final int zhangjiang_city_item = 0x7f0600f1;
		public static final int maoming_city_item = 0x7f0600f2;
		public static final int zhaoqing_city_item = 0x7f0600f3;
		public static final int huizhou_city_item = 0x7f0600f4;
		public static final int meizhou_city_item = 0x7f0600f5;
		public static final int shanwei_city_item = 0x7f0600f6;
		public static final int heyuan_city_item = 0x7f0600f7;
		public static final int yangjiang_city_item = 0x7f0600f8;
		public static final int qingyuan_city_item = 0x7f0600f9;
		public static final int dongguan_city_item = 0x7f0600fa;
		public static final int zhongshan_city_item = 0x7f0600fb;
		public static final int chaozhou_city_item = 0x7f0600fc;
		public static final int jiyang_city_item = 0x7f0600fd;
		public static final int yunfu_city_item = 0x7f0600fe;
		public static final int nanning_city_item = 0x7f0600ff;
		public static final int liuzhou_city_item = 0x7f060100;
		public static final int guilin_city_item = 0x7f060101;
		public static final int guangxi_wuzhou_city_item = 0x7f060102;
		public static final int beihai_city_item = 0x7f060103;
		public static final int fangchenggang_city_item = 0x7f060104;
		public static final int qinzhou_city_item = 0x7f060105;
		public static final int guigang_city_item = 0x7f060106;
		public static final int yuelin_city_item = 0x7f060107;
		public static final int baise_city_item = 0x7f060108;
		public static final int hezhou_city_item = 0x7f060109;
		public static final int hechi_city_item = 0x7f06010a;
		public static final int laibing_city_item = 0x7f06010b;
		public static final int chuangzuo_city_item = 0x7f06010c;
		public static final int haikou_city_item = 0x7f06010d;
		public static final int sanya_city_item = 0x7f06010e;
		public static final int chongqing_city_item = 0x7f06010f;
		public static final int chengdu_city_item = 0x7f060110;
		public static final int zigong_city_item = 0x7f060111;
		public static final int panzhihua_city_item = 0x7f060112;
		public static final int luzhou_city_item = 0x7f060113;
		public static final int deyang_city_item = 0x7f060114;
		public static final int mianyang_city_item = 0x7f060115;
		public static final int guangyuan_city_item = 0x7f060116;
		public static final int suining_city_item = 0x7f060117;
		public static final int neijiang_city_item = 0x7f060118;
		public static final int leshan_city_item = 0x7f060119;
		public static final int nanchong_city_item = 0x7f06011a;
		public static final int meishan_city_item = 0x7f06011b;
		public static final int yibing_city_item = 0x7f06011c;
		public static final int guangan_city_item = 0x7f06011d;
		public static final int dazhou_city_item = 0x7f06011e;
		public static final int yaan_city_item = 0x7f06011f;
		public static final int bazhong_city_item = 0x7f060120;
		public static final int ziyang_city_item = 0x7f060121;
		public static final int abei_city_item = 0x7f060122;
		public static final int ganmu_city_item = 0x7f060123;
		public static final int liangshan_city_item = 0x7f060124;
		public static final int guiyang_city_item = 0x7f060125;
		public static final int lupanshui_city_item = 0x7f060126;
		public static final int zhunyi_city_item = 0x7f060127;
		public static final int anshun_city_item = 0x7f060128;
		public static final int tongren_city_item = 0x7f060129;
		public static final int qingxinan_city_item = 0x7f06012a;
		public static final int biji_city_item = 0x7f06012b;
		public static final int qingdongnan_city_item = 0x7f06012c;
		public static final int qingnan_city_item = 0x7f06012d;
		public static final int kunming_city_item = 0x7f06012e;
		public static final int qujing_city_item = 0x7f06012f;
		public static final int yuexi_city_item = 0x7f060130;
		public static final int baoshan_city_item = 0x7f060131;
		public static final int zhaotong_city_item = 0x7f060132;
		public static final int lijiang_city_item = 0x7f060133;
		public static final int simao_city_item = 0x7f060134;
		public static final int lingcang_city_item = 0x7f060135;
		public static final int chuxiong_city_item = 0x7f060136;
		public static final int honghe_city_item = 0x7f060137;
		public static final int wenshan_city_item = 0x7f060138;
		public static final int xishuangbanna_city_item = 0x7f060139;
		public static final int dali_city_item = 0x7f06013a;
		public static final int dehuang_city_item = 0x7f06013b;
		public static final int nujiang_city_item = 0x7f06013c;
		public static final int diqing_city_item = 0x7f06013d;
		public static final int lasa_city_item = 0x7f06013e;
		public static final int changdu_city_item = 0x7f06013f;
		public static final int shannan_city_item = 0x7f060140;
		public static final int rgeze_city_item = 0x7f060141;
		public static final int naqu_city_item = 0x7f060142;
		public static final int ali_city_item = 0x7f060143;
		public static final int linzhi_city_item = 0x7f060144;
		public static final int xian_city_item = 0x7f060145;
		public static final int tongchuan_city_item = 0x7f060146;
		public static final int baoji_city_item = 0x7f060147;
		public static final int xianyang_city_item = 0x7f060148;
		public static final int weinan_city_item = 0x7f060149;
		public static final int yanan_city_item = 0x7f06014a;
		public static final int hanzhong_city_item = 0x7f06014b;
		public static final int yulin_city_item = 0x7f06014c;
		public static final int ankang_city_item = 0x7f06014d;
		public static final int shangluo_city_item = 0x7f06014e;
		public static final int lanzhou_city_item = 0x7f06014f;
		public static final int jiayuguan_city_item = 0x7f060150;
		public static final int jinchang_city_item = 0x7f060151;
		public static final int baiyin_city_item = 0x7f060152;
		public static final int tianshui_city_item = 0x7f060153;
		public static final int wuwei_city_item = 0x7f060154;
		public static final int zhangyue_city_item = 0x7f060155;
		public static final int pingliang_city_item = 0x7f060156;
		public static final int jiuquan_city_item = 0x7f060157;
		public static final int qingyang_city_item = 0x7f060158;
		public static final int dingxi_city_item = 0x7f060159;
		public static final int longnan_city_item = 0x7f06015a;
		public static final int linxia_city_item = 0x7f06015b;
		public static final int gannan_city_item = 0x7f06015c;
		public static final int xining_city_item = 0x7f06015d;
		public static final int haidong_city_item = 0x7f06015e;
		public static final int haibai_city_item = 0x7f06015f;
		public static final int huangnan_city_item = 0x7f060160;
		public static final int hainan_city_item = 0x7f060161;
		public static final int guluo_city_item = 0x7f060162;
		public static final int yushu_city_item = 0x7f060163;
		public static final int haixi_city_item = 0x7f060164;
		public static final int yinchuan_city_item = 0x7f060165;
		public static final int shizuishan_city_item = 0x7f060166;
		public static final int wuzhong_city_item = 0x7f060167;
		public static final int guyuan_city_item = 0x7f060168;
		public static final int zhongwei_city_item = 0x7f060169;
		public static final int wulumuqi_city_item = 0x7f06016a;
		public static final int kelamayi_city_item = 0x7f06016b;
		public static final int tulyfan_city_item = 0x7f06016c;
		public static final int hami_city_item = 0x7f06016d;
		public static final int changji_city_item = 0x7f06016e;
		public static final int boertala_city_item = 0x7f06016f;
		public static final int bayinguolen_city_item = 0x7f060170;
		public static final int akesu_city_item = 0x7f060171;
		public static final int kemuleisu_city_item = 0x7f060172;
		public static final int geshen_city_item = 0x7f060173;
		public static final int hetian_city_item = 0x7f060174;
		public static final int yili_city_item = 0x7f060175;
		public static final int tacheng_city_item = 0x7f060176;
		public static final int aleitai_city_item = 0x7f060177;
		public static final int shihezi_city_item = 0x7f060178;
		public static final int alaer_city_item = 0x7f060179;
		public static final int tumushihe_city_item = 0x7f06017a;
		public static final int wujiaqu_city_item = 0x7f06017b;
		public static final int hongkong_city_item = 0x7f06017c;
		public static final int aomen_city_item = 0x7f06017d;
		public static final int taiwan_city_item = 0x7f06017e;
	}

	public static final class anim {
		public static final int activity_close_exit = 0x7f040000;
		public static final int activity_right_in = 0x7f040001;
		public static final int activity_right_out = 0x7f040002;
		public static final int custom_dialog_enter = 0x7f040003;
		public static final int custom_dialog_exit = 0x7f040004;
		public static final int welcome_content = 0x7f04001c;
		public static final int welcome_out = 0x7f04001d;
		public static final int welcome_title = 0x7f04001e;
		public static final int forummenu_scale_in = 0x7f040005;
		public static final int forummenu_scale_out = 0x7f040006;
		public static final int slide_scale_out = 0x7f040010;
		public static final int searchlayout_anim = 0x7f040008;
		public static final int umeng_fb_slide_in_from_left = 0x7f040012;
		public static final int umeng_fb_slide_in_from_right = 0x7f040013;
		public static final int umeng_fb_slide_out_from_left = 0x7f040014;
		public static final int umeng_fb_slide_out_from_right = 0x7f040015;
		public static final int pro_detail_enter = 0x7f040007;
		public static final int slide_right_in = 0x7f04000e;
		public static final int slide_right_out = 0x7f04000f;
		public static final int slide_left_in = 0x7f04000b;
		public static final int slide_left_out = 0x7f04000c;
		public static final int slide_in = 0x7f04000a;
		public static final int slide_out = 0x7f04000d;
		public static final int umeng_socialize_fade_in = 0x7f040016;
		public static final int umeng_socialize_fade_out = 0x7f040017;
		public static final int umeng_socialize_shareboard_animation_in = 0x7f040018;
		public static final int umeng_socialize_shareboard_animation_out = 0x7f040019;
		public static final int umeng_socialize_slide_in_from_bottom = 0x7f04001a;
		public static final int umeng_socialize_slide_out_from_bottom = 0x7f04001b;
		public static final int slide_up_in = 0x7f040011;
		public static final int slide_down_out = 0x7f040009;
	}
}
