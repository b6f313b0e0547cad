/*
 * Runs the compose-a-post screen: a title, emoji-capable content, an optional bar chosen from a
 * grid, an optional voice clip and up to eight photos. The screen is built once in
 * onCreate/initViews, and each photo goes through PhotoLoadTask, which compresses it and keeps a
 * thumbnail path. Worker loops (RecordLevelThread, SecondsTicker, PlaybackCountdown) read the
 * shared recordStopped/recordingActive flags and post messages to Handlers created on the UI
 * thread. Submitting runs validateForm, then uploadImage for the photos, then submitForum, which
 * uploads the voice file when voiceState is 1, and finally uploadPost sends everything to
 * ApiClient.addPost.
 */
package com.garnelio.forum;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.garnelio.forum.audio.AudioController;
import com.garnelio.forum.audio.VoiceRecorderPlayer;
import com.garnelio.forum.emojicon.Emojicon;
import com.garnelio.forum.emojicon.EmojiconEditText;
import com.garnelio.forum.emojicon.EmojiconFaceFragment;
import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.setting.UserLoginRegisterActivity;
import com.garnelio.tools.image.BitmapDecoder;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.tools.util.DensityUtil;
import com.garnelio.tools.util.Logger;
import com.garnelio.tools.util.SettingStore;
import com.garnelio.tools.util.ToastUtil;
import com.garnelio.user.UserSession;
import com.garnelio.weight.CustomRelativeLayout;
import com.garnelio.weight.WaitDialog;
import com.zhy.imageloader.MultSelectPhotoActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("SimpleDateFormat")
public class SendFroumActivity extends SwipeBaseActivity implements View.OnClickListener, EmojiconFaceFragment.EmojiconBackspaceListener, EmojiconFaceFragment.EmojiconSelectedListener, CustomRelativeLayout.OnSizeChangedListener {

    /**
     * Message codes for the handler messages: level updates to amplitudeHandler, the playback
     * countdown to countdownHandler, and elapsed recording seconds to secondsHandler.
     */
    private static final int MSG_AMPLITUDE = 100;
    private static final int MSG_COUNTDOWN = 101;
    private static final int MSG_SECONDS = 123;
    /**
     * Request codes for startActivityForResult; onActivityResult tells the gallery pick and the
     * camera capture apart by these values.
     */
    protected static final int PICK_REQUEST = 0;
    protected static final int CAMERA_REQUEST = 1;
    private static int instanceCount = 0;
    /**
     * Static, so the path chosen when the camera is launched is still readable when
     * onActivityResult handles CAMERA_REQUEST.
     */
    static String photoPath;
    InputMethodManager imm;
    TextView voiceTimeText;
    TextView voiceTooShortText;
    TextView addPhotoDescText;
    private String[] gridItems;
    private RelativeLayout unusedLayout;
    private TextView submitText;
    EmojiconEditText contentEdit;
    private EditText titleEdit;
    String[] barIds;
    private CustomRelativeLayout keyboardLayout;
    private HorizontalScrollView photoScroll;
    private View.OnFocusChangeListener focusListener;
    AudioController voicePlayer;
    MediaRecorder recorder;
    private MediaPlayer player;
    ExecutorService executor;
    private Handler secondsHandler;
    private Handler amplitudeHandler;
    private Handler countdownHandler;
    Handler photoCountHandler;
    CheckBox faceCheck, recorderCheck, photoCheck;
    RelativeLayout faceLayout, recorderLayout, photoLayout, playRecorderLayout;
    LinearLayout photoContainer, voiceLayout;
    GridView gridView;
    FrameLayout addPhotoButton;
    TextView photoCountText;
    TextView recorderDescText, playRecorderText;
    ImageView recorderPoint;
    ImageView voiceLeft;
    ImageView voiceRight;
    Button voiceButton, playRecorderButton, recorderReplaceButton;
    AnimationDrawable leftAnim;
    AnimationDrawable rightAnim;
    String barId = "";
    /**
     * One frame per loaded photo, in load order; its size drives the badge count and the
     * eight-photo cap in PhotoLoadTask.
     */
    List<FrameLayout> photoFrames = new ArrayList<FrameLayout>();
    /**
     * Absolute thumbnail paths, added in the same order as photoFrames; the submit branch uploads
     * them starting at index 0.
     */
    ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Length of the finished recording in seconds; it seeds PlaybackCountdown, is shown on the
     * play label and is sent with the post as a string.
     */
    int recordSeconds = 0;
    private int pendingIndex = 0;
    /**
     * Loop guard for RecordLevelThread and SecondsTicker: both keep running while this is false.
     */
    boolean recordStopped = true;
    /**
     * Despite its name, this is set while the saved clip is playing; the playrecorder click
     * toggles it and PlaybackCountdown loops on it.
     */
    boolean recordingActive = false;
    AtomicBoolean playing = new AtomicBoolean(false);
    AtomicBoolean playerActive = new AtomicBoolean(false);
    private String appFolder = "sampleapp";
    private String tempFileName = "recordertemp.amr";
    boolean canRecord = true;
    private LayoutTransition layoutTransition;
    private Button selectPhotoButton;
    private Button cameraButton;
    private Button photoCancelButton;
    private final int galleryRequestCode = 100;
    int voiceState = 0; // 0- recorder ; 1- voice is ready
    PopupWindow addPhotoPopup = null;
    PopupWindow deletePhotoPopup = null;
    private Button deletePhotoButton;
    private Button cancelButton;
    int photoIndex = 0;
    /**
     * Comma-free accumulator of uploaded image ids passed to addPost; reset to "" at each submit
     * so ids from an earlier attempt are not resent.
     */
    String uploadedIds = "";
    /**
     * Bar id actually sent with the post; the submit branch overwrites it by parsing barId.
     */
    private int defaultBarId = 13;
    int uploadState = 0;

    /**
     * Launches this screen from another activity with a slide-in-from-right enter animation and no
     * exit animation.
     */
    public static void start(Activity context) {
        context.startActivity(new Intent(context, SendFroumActivity.class));
        context.overridePendingTransition(R.anim.slide_right_in, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_send_activity);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 获得grid的data!
        SharedPreferences sp = this.getSharedPreferences("date", 0);
        String gridString = sp.getString("sendforum_grid", "");
        if (!gridString.equals("")) {
            gridItems = gridString.split(",");
            barIds = sp.getString("sendforum_bar", "").split(",");
        }
        // May be null when the caller passed no "barID" extra; the submit branch falls back to
        // "13" in that case.
        barId = this.getIntent().getStringExtra("barID");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts through the grid view's queue so the runnable runs on the UI thread 200 ms after
        // resume.
        gridView.postDelayed(new SendFroumFaceHighlightRunnable(this), 200);
    }

    @Override
    protected void onDestroy() {
        // Clearing recordingActive ends a running PlaybackCountdown loop. Removing pending
        // callbacks and messages keeps the three UI handlers from acting on views after
        // destruction.
        recordingActive = false;
        setSwipeBackEnable(true);
        releaseVoice();
        secondsHandler.removeCallbacksAndMessages(null);
        countdownHandler.removeCallbacksAndMessages(null);
        amplitudeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay up over whatever screen comes next.
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
    }

    /**
     * Must run on the UI thread: the Handlers built here bind to the current looper, which is what
     * lets background loops update views through them.
     */
    private void initViews() {
        voicePlayer = VoiceRecorderPlayer.getAudioController();
        focusListener = new SendForumFocusListener(this);
        // Cached pool so the recording and playback runnables each get a thread without waiting on
        // one another.
        executor = Executors.newCachedThreadPool();
        secondsHandler = new Handler(new SendForumTimerHandler(this));

        countdownHandler = new Handler(new SendForumCounterHandler(this));
        amplitudeHandler = new Handler(new SendForumVoiceAnimHandler(this));
        photoCountHandler = new Handler(new SendForumSelectCountHandler(this));
        findViewById(R.id.backlayout).setOnClickListener(this);
        submitText = (TextView) findViewById(R.id.subBt);
        keyboardLayout = (CustomRelativeLayout) findViewById(R.id.customrlayout);
        keyboardLayout.setOnSizeChangedListener(this);
        gridView = (GridView) findViewById(R.id.sendforum_gridview);
        // Each label becomes a single-key map ("grid_item"), which SimpleAdapter binds to
        // griditem_tv in sendforum_griditem.
        if (gridItems != null && gridItems.length > 0) {
            List<HashMap<String, String>> gridData = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < gridItems.length; i++) {
                HashMap<String, String> item = new HashMap<String, String>();
                item.put("grid_item", gridItems[i]);
                gridData.add(item);
            }
            SimpleAdapter gridAdapter = new SimpleAdapter(this, gridData, R.layout.sendforum_griditem, new String[]{"grid_item"}, new int[]{R.id.griditem_tv});

            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new SendForumGridItemClickListener(this));
        } else {
            gridView.setVisibility(View.GONE);
        }
        titleEdit = (EditText) findViewById(R.id.title_et);
        titleEdit.setOnFocusChangeListener(focusListener);
        titleEdit.setOnClickListener(this);
        submitText.setOnClickListener(this);
        faceLayout = (RelativeLayout) findViewById(R.id.addfacelayout);
        recorderLayout = (RelativeLayout) findViewById(R.id.addrecorderlayout);
        photoLayout = (RelativeLayout) findViewById(R.id.addphotolayout);
        photoContainer = (LinearLayout) findViewById(R.id.framelayout);
        photoContainer.setOnTouchListener(new SendForumVoiceTouchListener(this));
        photoScroll = (HorizontalScrollView) findViewById(R.id.photoscroll);
        photoScroll.setOnTouchListener(new SendForumRecordTouchListener(this));
        addPhotoButton = (FrameLayout) findViewById(R.id.icon_addphoto);
        addPhotoButton.setOnClickListener(this);
        photoCountText = (TextView) findViewById(R.id.photopoint);
        recorderPoint = (ImageView) findViewById(R.id.recorderpoint);
        // 图片容器加入动画效果
        if (android.os.Build.VERSION.SDK_INT > 14) {
            layoutTransition = new LayoutTransition();
            photoContainer.setLayoutTransition(layoutTransition);
            layoutTransition.setDuration(300);
        }
        voiceLayout = (LinearLayout) findViewById(R.id.voicelayout);
        playRecorderLayout = (RelativeLayout) findViewById(R.id.playrecorderlayout);
        voiceLayout.setVisibility(View.VISIBLE);
        playRecorderLayout.setVisibility(View.GONE);
        playRecorderButton = (Button) findViewById(R.id.playrecorder);
        recorderReplaceButton = (Button) findViewById(R.id.recorder_replace);
        playRecorderButton.setOnClickListener(this);
        recorderReplaceButton.setOnClickListener(this);
        voiceTimeText = (TextView) findViewById(R.id.voicetime);
        voiceTooShortText = (TextView) findViewById(R.id.voicetooshort);
        recorderDescText = (TextView) findViewById(R.id.recorderdesc);
        playRecorderText = (TextView) findViewById(R.id.playrecordertext);
        voiceLeft = (ImageView) findViewById(R.id.voiceleft);
        voiceRight = (ImageView) findViewById(R.id.voiceright);
        voiceButton = (Button) findViewById(R.id.voicebtn);
        voiceButton.setOnTouchListener(new SendFroumVoiceTouchListener(this));
        contentEdit = (EmojiconEditText) findViewById(R.id.content_et);
        contentEdit.setOnFocusChangeListener(focusListener);
        contentEdit.setOnClickListener(this);
        contentEdit.setOnTouchListener(new SendFroumTextTouchListener(this));
        faceCheck = (CheckBox) findViewById(R.id.facecheck);
        faceCheck.setOnCheckedChangeListener(new SendFroumEmojiToggleListener(this));
        recorderCheck = (CheckBox) findViewById(R.id.recordercheck);
        recorderCheck.setOnClickListener(this);
        recorderCheck.setOnCheckedChangeListener(new SendFroumImageToggleListener(this));
        addPhotoDescText = (TextView) findViewById(R.id.addphotodesc);
        photoCheck = (CheckBox) findViewById(R.id.photocheck);
        photoCheck.setOnClickListener(this);
        photoCheck.setOnCheckedChangeListener(new SendFroumMentionToggleListener(this));
    }

    /**
     * This and the five starters below share one pattern: swap in a frame-animation background on
     * the left or right image, start it, and return the drawable so the caller can stop it later.
     * The three levels per side (normal, low, lowest) match the 1 to 3 levels from
     * RecordLevelThread.
     */
    public AnimationDrawable startLeftVoiceAnim() {
        voiceLeft.setBackgroundResource(R.drawable.voice_animlistleft);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceLeft.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    public AnimationDrawable startLeftLowVoiceAnim() {
        voiceLeft.setBackgroundResource(R.drawable.voicelow_animlistleft);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceLeft.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    public AnimationDrawable startLeftLowestVoiceAnim() {
        voiceLeft.setBackgroundResource(R.drawable.voicelowst_animlistleft);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceLeft.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    public AnimationDrawable startRightVoiceAnim() {
        voiceRight.setBackgroundResource(R.drawable.voice_animlistright);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceRight.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    public AnimationDrawable startRightLowVoiceAnim() {
        voiceRight.setBackgroundResource(R.drawable.voicelow_animlistright);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceRight.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    public AnimationDrawable startRightLowestVoiceAnim() {
        voiceRight.setBackgroundResource(R.drawable.voicelowst_animlistright);
        AnimationDrawable frameAnim = (AnimationDrawable) voiceRight.getBackground();
        frameAnim.start();
        return frameAnim;
    }

    /**
     * Clears the hint text on the UI thread first, then starts the actual recording off the UI
     * thread on the executor.
     */
    public void startRecording() {
        recorderDescText.setText("");
        executor.execute(new SendFroumStartRecordRunnable(this));
    }

    /**
     * While recording, samples the recorder's peak about ten times a second and maps it to a level
     * from 1 to 3 for amplitudeHandler.
     */
    class RecordLevelThread extends Thread {
        final int maxLevel = 3;

        @Override
        public void run() {
            while (!recordStopped) {
                // Scales the peak so that each 1000/3 units add one level: a peak of 800 gives
                // 2400/1000 = 2, and a peak of 2000 gives 6, which is clamped to 3. Peaks below
                // 667 land on 1 through the lower clamp.
                int s = recorder.getMaxAmplitude() * maxLevel / 1000;
                if (s > maxLevel) {
                    s = maxLevel;
                } else if (s <= 1) {
                    s = 1;
                }
                // getMaxAmplitude reports the peak since its previous call, so the value logged
                // here is a fresh reading, not the one used for s.
                Logger.info(recorder.getMaxAmplitude() + "--size--" + s);
                Message msg = Message.obtain(amplitudeHandler, MSG_AMPLITUDE, s, 0);
                amplitudeHandler.sendMessage(msg);
                try {
                    Thread.sleep((long) 100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            Thread.currentThread().interrupt();
            return;
        }
    }

    /**
     * Only acts while playerActive is set, so repeated calls after the first do nothing.
     */
    public void stopPlayer() {
        if (playerActive.get()) {
            voicePlayer.stopRecordingAndPause();
            playerActive.set(false);
        }
    }

    public void startPlayback() {
        executor.execute(new SendFroumPlayRunnable(this));
    }

    /**
     * Stops playback through the shared audio controller and clears the playing flag. If the
     * controller was never obtained, the flag is left unchanged.
     */
    public void releaseVoice() {
        if (voicePlayer != null) {
            voicePlayer.stopPlayback();
            playing.set(false);
        }
    }

    /**
     * Returns "" when external storage is not mounted. Otherwise it always returns the same fixed
     * file under the app folder, so each new recording reuses one path, and the file is created
     * empty if absent.
     */
    public String getRecordFilePath() {
        String audioFilePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File folder = new File(Environment.getExternalStorageDirectory() + File.separator + appFolder);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File audioFile = new File(folder.getAbsolutePath() + File.separator + tempFileName);
            if (!audioFile.exists()) {
                try {
                    audioFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If the file cannot be created the activity finishes, but the method still
                    // returns the path.
                    finish();
                }
            }
            audioFilePath = audioFile.getAbsolutePath();
        }
        return audioFilePath;
    }

    /**
     * Sends the elapsed whole seconds to secondsHandler, starting with 0 right away and then once
     * per second, until recordStopped is set or the thread is interrupted.
     */
    class SecondsTicker implements Runnable {

        @Override
        public void run() {
            int curSec = 0;
            Logger.info("--curSec start--");
            System.out.println("--curSec start--");
            while (!recordStopped) {
                updateRecordSeconds(curSec);
                try {
                    System.out.println("--curSec--" + curSec);
                    Thread.sleep(1000);
                    curSec++;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            Thread.currentThread().interrupt();
            return;
        }
    }

    private void updateRecordSeconds(int sec) {
        Message msg = Message.obtain(secondsHandler, MSG_SECONDS, sec, 0);
        secondsHandler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the same slide-out exit animation as the on-screen back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backlayout: {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses HIDE_NOT_ALWAYS, so a keyboard the user opened explicitly may stay up.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                break;
            }
            // Tapping either text field closes all three attachment panels and unchecks their
            // toggles, so the keyboard and a panel are not shown together.
            case R.id.title_et:
                faceCheck.setChecked(false);
                recorderCheck.setChecked(false);
                photoCheck.setChecked(false);
                recorderLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                photoLayout.setVisibility(View.GONE);
                break;
            case R.id.content_et:
                faceCheck.setChecked(false);
                recorderCheck.setChecked(false);
                photoCheck.setChecked(false);
                recorderLayout.setVisibility(View.GONE);
                faceLayout.setVisibility(View.GONE);
                photoLayout.setVisibility(View.GONE);
                break;
            case R.id.subBt:
                imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
                // validateForm returns false when the user is not logged in, so the submit path
                // stops there after opening the login screen.
                if (validateForm()) {
                    WaitDialog.show(SendFroumActivity.this);
                    if (barId == null || barId.equals("")) {
                        barId = "13";
                    }
                    if (barId != null && !barId.equals("")) {
                        // parseInt throws NumberFormatException if the intent supplied a
                        // non-numeric bar id.
                        defaultBarId = Integer.parseInt(barId);
                        if (photoPaths.size() > 0) {
                            uploadedIds = "";
                            photoIndex = 0;
                            // Only the first photo is uploaded here. The upload callback gets the
                            // activity and can use photoIndex and uploadedIds to continue through
                            // photoPaths before posting.
                            uploadImage(photoPaths.get(photoIndex));
                        } else {
                            submitForum();
                        }
                    } else {
                        ToastUtil.showToast("无法发帖，请反馈给管理员！");
                    }
                }
                break;
            case R.id.playrecorder:
                // Toggles playback of the saved clip: the first tap shows the pause icon and
                // starts it, the second stops it and restores the full duration label, e.g.
                // recordSeconds 7 gives "7”".
                if (!recordingActive) {
                    playRecorderButton.setBackgroundResource(R.drawable.playrecorder_pause);
                    recordingActive = true;
                    startPlayback();
                } else if (recordingActive) {
                    recordingActive = false;
                    releaseVoice();
                    playRecorderText.setText(recordSeconds + "”");
                    playRecorderButton.setBackgroundResource(R.drawable.playrecorder);
                }

                break;
            // Discards the ready clip in the UI and state: back to the record button, voiceState 0
            // and recording allowed again. The file itself is left to be overwritten by the next
            // recording.
            case R.id.recorder_replace:
                releaseVoice();
                recorderDescText.setText("长按开始录音");
                voiceLayout.setVisibility(View.VISIBLE);
                recorderPoint.setVisibility(View.INVISIBLE);
                playRecorderLayout.setVisibility(View.GONE);
                recorderDescText.setText("长按开始录音");
                voiceState = 0;
                canRecord = true;
                break;
            case R.id.icon_addphoto:

                showAddPhotoPopup();
                break;
            case R.id.btn_photo_select:
                startActivityForResult(new Intent(this, MultSelectPhotoActivity.class), galleryRequestCode);
                addPhotoPopup.dismiss();
                break;
            case R.id.btn_photo_camera:
                // The capture is written to a file named from the current time down to the second
                // under the sampleapp folder, so two shots in the same second share a file name.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String sdPath = Environment.getExternalStorageDirectory().toString() + "/sampleapp/";
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String fileName = sdf.format(new Date()) + ".jpg";
                    photoPath = sdPath + fileName;
                    Logger.debug("相片拍照的图片路径:" + photoPath);
                    File createDir = new File(sdPath);
                    if (!createDir.exists()) {
                        createDir.mkdirs();
                    }
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(sdPath, fileName)));
                    intent.putExtra("android.intent.extra.videoQuality", 1);
                    startActivityForResult(intent, CAMERA_REQUEST);
                } else {
                    ToastUtil.showToast("SD卡不可用！");
                }
                addPhotoPopup.dismiss();
                break;
            case R.id.btn_photo_add_cancel:
                addPhotoPopup.dismiss();
                break;
            case R.id.btn_photo_del:

                deletePhotoPopup.dismiss();
                break;
            case R.id.btn_cancel:
                deletePhotoPopup.dismiss();
                break;

        }

    }

    /**
     * The popup is inflated once and reused. Its buttons use the activity as listener, so their
     * clicks arrive in onClick through their view ids.
     */
    public void showAddPhotoPopup() {
        imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
        if (addPhotoPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.photo_add_popupwindow, null);
            addPhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
            addPhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            addPhotoPopup.setOutsideTouchable(true);
            addPhotoPopup.setFocusable(true);
            selectPhotoButton = (Button) contentView.findViewById(R.id.btn_photo_select);
            cameraButton = (Button) contentView.findViewById(R.id.btn_photo_camera);
            photoCancelButton = (Button) contentView.findViewById(R.id.btn_photo_add_cancel);
            selectPhotoButton.setOnClickListener(this);
            cameraButton.setOnClickListener(this);
            photoCancelButton.setOnClickListener(this);

        }
        addPhotoPopup.showAtLocation(addPhotoButton, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Creates the delete-confirmation popup lazily, the same way as the add popup, but does not
     * show it.
     */
    public void initDeletePhotoPopup() {
        if (deletePhotoPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.photo_del_popupwindow, null);
            deletePhotoPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, false);
            deletePhotoPopup.setBackgroundDrawable(new BitmapDrawable());
            deletePhotoPopup.setOutsideTouchable(true);
            deletePhotoPopup.setFocusable(true);
            deletePhotoButton = (Button) contentView.findViewById(R.id.btn_photo_del);
            cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
            deletePhotoButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

        }
    }

    /**
     * Loads one photo path per execution: compressPhoto runs on a worker thread, and addPhotoView
     * then places the result in the row on the UI thread.
     */
    class PhotoLoadTask extends AsyncTask<Object, Void, Object> {
        final SendFroumActivity activity = SendFroumActivity.this;

        @Override
        protected Object doInBackground(Object... paramObjects) {
            return compressPhoto((String[]) paramObjects);
        }

        @Override
        protected void onPostExecute(Object paramResult) {
            addPhotoView((FrameLayout) paramResult);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WaitDialog.show(SendFroumActivity.this);
        }

        protected FrameLayout compressPhoto(String... paramsData) {
            Logger.debug("上次的的本地的图片路径:" + paramsData[0]);
            // Decodes a copy scaled to the screen width. The same bitmap is shown in the row and
            // saved as the thumbnail.
            Bitmap photoBitmap = BitmapDecoder.decodeScaledBitmap(paramsData[0], SettingStore.getScreenWidth(), 1);
            FrameLayout frameView = new FrameLayout(SendFroumActivity.this);
            frameView.setPadding(DensityUtil.dipToPx(SendFroumActivity.this, 15.0F), 0, 0, 0);
            View frameItemView = LayoutInflater.from(SendFroumActivity.this).inflate(R.layout.framephotoitem, null);
            ImageView newImg = (ImageView) frameItemView.findViewById(R.id.item_imgview);
            Button removeButton = (Button) frameItemView.findViewById(R.id.item_btn);
            // The remove listener gets this frame so it can drop this photo's view. The button's
            // tag (set below) carries the matching thumbnail path.
            removeButton.setOnClickListener(new SendForumImageRemoveListener(this, frameView));
            newImg.setImageBitmap(photoBitmap);
            frameView.addView(frameItemView);
            photoFrames.add(frameView);
            int framesTotal = photoFrames.size();
            // The frame count travels in the message's what field, not in arg1, so
            // photoCountHandler has to read it from there.
            Message msg = Message.obtain(photoCountHandler, framesTotal, null);
            photoCountHandler.sendMessage(msg);
            String sdPath = Environment.getExternalStorageDirectory() + "/sampleapp/thumbnail/";
            File dir = new File(sdPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The thumbnail is named after the source file plus ".jpg", so choosing the same photo
            // twice writes to the same thumbnail file.
            File thumbmailFile = new File(sdPath + AppUtils.fileNameOf(paramsData[0]) + ".jpg");
            Logger.debug("缩略图路径:>>>>>>>>>>" + thumbmailFile.getParent() + "/" + thumbmailFile.getName());
            try {
                if (!thumbmailFile.exists()) {
                    thumbmailFile.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            DrawableLoader.writeJpeg(photoBitmap, thumbmailFile);
            paramsData[0] = sdPath + thumbmailFile.getName();
            Logger.debug("上次的的本地缩略图的图片路径:" + paramsData[0]);
            // The thumbnail path, not the original, is what gets uploaded at submit.
            photoPaths.add(thumbmailFile.getAbsolutePath());
            removeButton.setTag(R.id.photopath, thumbmailFile.getAbsolutePath());
            return frameView;
        }

        protected void addPhotoView(FrameLayout paramFrameLayout) {
            super.onPostExecute(paramFrameLayout);
            // Inserts before the add-photo button so it stays at the end of the row; appends once
            // it is gone.
            photoContainer.addView(paramFrameLayout, photoContainer.indexOfChild(addPhotoButton));
            int framesTotal = photoFrames.size();
            // At 8 frames or more the add button is taken out, which caps the row at 8 photos.
            if (framesTotal >= 8) {
                photoContainer.removeView(addPhotoButton);
            }
            if (framesTotal > 0) {
                photoCountText.setVisibility(View.VISIBLE);
                photoCountText.setText(new StringBuilder(String.valueOf(framesTotal)).toString());
            } else {
                photoCountText.setVisibility(View.INVISIBLE);
            }
            WaitDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery and camera results come back with RESULT_OK. The multi-select screen returns the
        // custom result code 200 with a serialized list, whatever request code was used.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case PICK_REQUEST:
                    String path = "";
                    try {
                        Uri originalUri = data.getData();
                        // Assumes column 1 of the first row holds the file path. Any failure, such
                        // as a null cursor, is only logged and no photo is added.
                        Cursor query = getContentResolver().query(originalUri, null, null, null, null);
                        query.moveToFirst();
                        query.getString(0);
                        path = query.getString(1);
                        query.getString(2);
                        query.getString(3);
                        query.close();

                        new PhotoLoadTask().execute(new String[]{path});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case CAMERA_REQUEST:
                    Logger.debug("拍照完成:" + photoPath);
                    new PhotoLoadTask().execute(new String[]{photoPath});
                    break;
            }
        } else if (resultCode == 200) {
            if (data.getSerializableExtra("mult_photo") != null) {
                List<String> imgPathS = (List<String>) data.getSerializableExtra("mult_photo");
                for (int i = 0; i < imgPathS.size(); i++) {
                    // One task per selected path; the tasks append to photoFrames and photoPaths
                    // in whatever order they finish.
                    new PhotoLoadTask().execute(new String[]{imgPathS.get(i)});
                }
            }
        }
    }

    /**
     * Returns true only for a logged-in user (user id not -1) with a title of at least 5
     * characters and content that counts as at least 6 characters. Each failure shows a toast, and
     * a logged-out user is sent to the login screen.
     */
    public boolean validateForm() {
        if (UserSession.getInstance().getUserId() == -1) {
            ToastUtil.showToast("请先登录");
            Intent intent = new Intent(SendFroumActivity.this, UserLoginRegisterActivity.class);
            intent.putExtra("flag", "SendFroumActivity");
            startActivityForResult(intent, 100);
            overridePendingTransition(R.anim.slide_right_in, 0);
        } else if (titleEdit.getText().toString().equals("") || titleEdit.getText().toString().length() < 5) {
            ToastUtil.showToast("标题必须多于5个字");
            return false;
        } else {
            if (contentEdit.getText().toString().equals("")) {
                ToastUtil.showToast("帖子的内容必须多于6个字");
                return false;
            } else {
                // Each bracketed number, the emoji code form, counts as one character:
                // "[12][3]abcd" becomes "aaabcd", length 6, which passes.
                String scWord = contentEdit.getText().toString().replaceAll("\\[\\d+\\]", "a");
                if (scWord.length() < 6) {
                    ToastUtil.showToast("帖子的内容必须多于6个字");
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uploads one image file. The result, and any next step, is handled by
     * SendFroumImageUploadCallBack.
     */
    public void uploadImage(String path) {
        File file = new File(path);
        ApiClient.getInstance().uploadImg(file, new SendFroumImageUploadCallBack(this));
    }

    /**
     * A ready clip (voiceState 1) is uploaded first, and its callback gets the activity to
     * continue. Without a clip the post is sent straight away with an empty voice id.
     */
    public void submitForum() {
        if (voiceState == 1) {
            ApiClient.getInstance().uploadVoice(new File(getRecordFilePath()), new SendFroumAudioUploadCallBack(this));
        } else {
            uploadPost("");
        }

    }

    public void uploadPost(String voiceId) {
        Character.codePointAt(contentEdit.getText().toString(), 0);

        // Sends the user id, title, raw content (emoji codes included), the parsed bar id, a fixed
        // 0, the collected image ids, the voice id and the clip length in seconds.
        ApiClient.getInstance().addPost(UserSession.getInstance().getUserId(), titleEdit.getText().toString(), contentEdit.getText().toString(), defaultBarId, 0, uploadedIds, voiceId, recordSeconds + "", new SendFroumPostCallBack(this));

    }

    public void showPublishSuccess() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("发布成功，请等待审核..！");
        builder.setTitle("提示");
        builder.setNegativeButton("确认", new SendForumCancelListener(this));
        builder.setPositiveButton("取消", new SendForumBackListener(this));
        builder.create().show();
    }

    /**
     * Shows the wait dialog and asks the server for the user's current coins. Dismissing the
     * dialog is left to the callback.
     */
    public void loadForumStatus() {
        WaitDialog.show(this);
        ApiClient.getInstance().getCurrentCoin(new SendForumCoinsCallback(this));
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        deleteEmoji(contentEdit);

    }

    @Override
    public void onEmojiconSelected(Emojicon emojicon) {
        insertEmoji(contentEdit, emojicon);

    }

    /**
     * With no cursor (selection start below 0) the emoji is appended. Otherwise it replaces the
     * selected range, with min/max handling a backward selection: a selection from 7 back to 3
     * replaces characters 3 through 6.
     */
    public void insertEmoji(EditText editText, Emojicon emojicon) {
        if (editText != null && emojicon != null) {
            int a = editText.getSelectionStart();
            int b = editText.getSelectionEnd();

            if (a < 0) {
                editText.append(emojicon.getEmoji());
            } else {
                editText.getText().replace(Math.min(a, b), Math.max(a, b), emojicon.getEmoji(), 0, emojicon.getEmoji().length());
            }
        }

    }

    public void deleteEmoji(EditText contentEditText) {
        // Dispatches a DEL key-down to the field, so the panel's backspace deletes the same way a
        // keyboard backspace would.
        contentEditText.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6));
    }

    @Override
    public void onKeyboardStateChanged(boolean shown) {
        // The bar grid is hidden while the soft keyboard is up, leaving room for the text fields.
        if (shown) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
        }
    }

    // Counts the remaining playback seconds down while the recording is playing
    public class PlaybackCountdown implements Runnable {

        @Override
        public void run() {
            // Starts at the clip length and posts one less after each second: a 5-second clip
            // posts 4, then 3 and so on. The loop ends only once recordingActive is cleared.
            int remaining = recordSeconds;
            while (recordingActive) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                remaining--;
                // Re-checks the flag after sleeping so no update is posted once playback has been
                // stopped during the wait.
                if (recordingActive) {
                    Message msg = Message.obtain(countdownHandler, MSG_COUNTDOWN, remaining, 0);
                    countdownHandler.sendMessage(msg);
                }
            }
        }
    }

}
