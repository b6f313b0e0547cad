package com.garnelio.forum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.MediaController;

import com.garnelio.main.R;
import com.garnelio.main.SwipeBaseActivity;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.net.ProxyBufferManager;
import com.garnelio.tools.util.Logger;
import com.garnelio.weight.LoadingDialog;

import java.io.File;

import kankan.wheel.widget.FullScreenVideoView;

@SuppressLint("HandlerLeak")
public class VideoPlayActivity extends SwipeBaseActivity {
	FullScreenVideoView videoView;
	MediaController mediaController;

	// 40M大小的缓存区
	private final static int CACHE_SIZE = 40 * 1024 * 1024;
	private ProxyBufferManager proxyBufferManager;
	/**
	 * Default address, replaced in onCreate by the intent extra.
	 */
	String videoUrl = ApiClient.serverUrl + "html/images/12.mp4";
	private String cacheFileName = null;
	/**
	 * Time in ms between starting the buffering and the first message to bufferHandler.
	 */
	private long bufferDelayMs = 3000;

	/**
	 * Built during field initialisation with this activity, before onCreate runs.
	 */
	private MediaPlayer.OnPreparedListener preparedListener = new VideoPreparedListener(this);
	private MediaPlayer.OnCompletionListener completionListener = new VideoPlayCompletionListener(this);

	// 缓存时延处理器
	private Handler bufferHandler = new VideoPathHandler(this);

	@SuppressLint("HandlerLeak")
	private Handler progressHandler = new ControllerShowHandler(this);
	public static void start(Activity context, String videoUrl) {
		Intent intent = new Intent(context, VideoPlayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("videourl", videoUrl);		
		intent.putExtras(bundle);
		context.startActivity(intent);
		// Slides the new screen in from the right; 0 gives the leaving screen no animation.
		context.overridePendingTransition(R.anim.slide_right_in, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play_activity);
		LoadingDialog.show(this,"正在加载视频。。。");
		// getExtras() is null when the activity starts without extras, so it relies on being
		// launched through start().
		videoUrl = getIntent().getExtras().getString("videourl");
		Logger.debug ("videoUrl:"+videoUrl);
		
		setTitle("在线视频播放");
		mediaController = new MediaController(this);

		videoView = (FullScreenVideoView) findViewById(R.id.surface_view);

		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(preparedListener);
		videoView.setOnCompletionListener(completionListener);
		if (videoUrl.indexOf("http://") >= 0) {
			// mkdirs also creates missing parent folders. Without mounted external storage the
			// directory string is empty.
			File f = new File(getCacheDirectory());
			f.mkdirs();
			// 本地代理视频缓存服务器
			proxyBufferManager = new ProxyBufferManager(getCacheDirectory(), CACHE_SIZE, 10);
			// 本地缓存视频文件名
			cacheFileName = System.currentTimeMillis() + "";
			// 准备映射文件
			try {
				// Failures in prepare or startBuffering are only printed, and the delayed message
				// is still sent.
				proxyBufferManager.prepare(cacheFileName, videoUrl, true);
				proxyBufferManager.startBuffering();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 向Handler发送消息
			bufferHandler.sendEmptyMessageDelayed(0, bufferDelayMs);
		} else {
			// Passing the path through File normalises it, for example by dropping duplicate
			// separators.
			File file = new File(videoUrl);
			videoView.setVideoPath(file.getPath());
		}

		// 向Handler发送消息
		progressHandler.sendEmptyMessageDelayed(0, 1000);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes the dialog if it is still open when the activity leaves the screen.
		LoadingDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (proxyBufferManager != null) {
			// proxyBufferManager exists only for http sources, hence the null check.
			proxyBufferManager.stopBuffering();
		}
	}
	
	/**
	 * 得到缓存目录
	 * 
	 * @return 缓存目录
	 */
	public static String getCacheDirectory() {
		// Builds the external storage root plus /ProxyBuffer/files when storage is mounted,
		// otherwise an empty string; for example, a root of /storage/emulated/0 gives
		// /storage/emulated/0/ProxyBuffer/files.
		String result = "";
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			result = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/ProxyBuffer/files";
		}
		return result;
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	


}
