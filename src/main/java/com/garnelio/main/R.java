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


	


}
