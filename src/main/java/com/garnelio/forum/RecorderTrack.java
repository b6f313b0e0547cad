/*
 * Drives a record-then-play cycle for raw PCM audio on background threads. prepareRecording opens
 * an AudioRecord and starts a thread, and startRecording loops on it, writing to one cache file.
 * stopRecording clears stopFlag, waits for the loop and uploads the file; TrackTask later streams
 * that file to an AudioTrack. The button and radio listeners flip the volatile flags and static
 * settings these threads read, so prepareRecording and TrackTask.prepare use whatever settings are
 * current when called.
 */
package com.garnelio.forum;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garnelio.main.R;
import com.garnelio.tools.net.ApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Recorder test screen: records raw PCM with the chosen source, sample rate and sample size,
 * plays it back through an AudioTrack, and uploads the file as a voice record when recording
 * stops.
 */
public class RecorderTrack extends Activity {

	// Shared by every recorder: set by the radio groups, read when recording or playback starts.
	static int audioSource = MediaRecorder.AudioSource.MIC;
	/**
	 * Samples per second, which playback reads too. Raw PCM carries no header, so playing with a
	 * different rate or sample size than was recorded changes the sound.
	 */
	static int sampleRate = 44100;
	static int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

	final String tag = "RecorderTrack";
	/**
	 * One fixed file in the cache directory. Each recording truncates it, and playback and upload
	 * read it back.
	 */
	String filePath;
	TrackTask track;

	RadioButton sourceRadio2, sourceRadio3;
	RadioButton rate44kRadio, rate22kRadio, rate11kRadio;
	RadioButton encoding8BitRadio, encoding16BitRadio;

	/**
	 * recordEnabled must be true for prepareRecording to do anything; stopRecording clears it.
	 */
	private volatile boolean recordEnabled = false;
	// The recording loop runs while this flag is set; setStopFlag(false) ends it.
	private volatile boolean stopFlag = false;
	/**
	 * TrackTask.prepare copies trackEnabled into playEnabled, and playEnabled gates the playback
	 * loop.
	 */
	private volatile boolean trackEnabled = false;
	private volatile boolean playEnabled = false;

	private AudioRecord audioRecord;
	private Thread recordThread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorder_track);
		filePath = new File(getCacheDir(), "recorder_track.pcm").getAbsolutePath();

		View.OnClickListener buttonListener = new RecorderButtonClickListener(this);
		findViewById(R.id.btnRecord).setOnClickListener(buttonListener);
		findViewById(R.id.btnStop).setOnClickListener(buttonListener);
		findViewById(R.id.btnTrack).setOnClickListener(buttonListener);
		findViewById(R.id.btnStop2).setOnClickListener(buttonListener);

		sourceRadio2 = (RadioButton) findViewById(R.id.recorder_source2);
		sourceRadio3 = (RadioButton) findViewById(R.id.recorder_source3);
		rate44kRadio = (RadioButton) findViewById(R.id.recorder_rate44k);
		rate22kRadio = (RadioButton) findViewById(R.id.recorder_rate22k);
		rate11kRadio = (RadioButton) findViewById(R.id.recorder_rate11k);
		encoding8BitRadio = (RadioButton) findViewById(R.id.recorder_encoding8);
		encoding16BitRadio = (RadioButton) findViewById(R.id.recorder_encoding16);
		((RadioGroup) findViewById(R.id.recorder_source_group)).setOnCheckedChangeListener(new RecorderModeChangeListener(this));
		((RadioGroup) findViewById(R.id.recorder_rate_group)).setOnCheckedChangeListener(new RecorderSampleRateChangeListener(this));
		((RadioGroup) findViewById(R.id.recorder_encoding_group)).setOnCheckedChangeListener(new RecorderChannelChangeListener(this));
	}

	@Override
	protected void onDestroy() {
		// Clearing stopFlag ends a running recording loop, whose finally block releases the
		// recorder. Releasing the track waits up to 2000 ms for playback to stop.
		stopFlag = false;
		playEnabled = false;
		if (track != null) {
			track.release();
			track = null;
		}
		super.onDestroy();
	}

	void setRecordEnabled(boolean enabled) {
		recordEnabled = enabled;
	}

	void setStopFlag(boolean flag) {
		stopFlag = flag;
	}

	void setTrackEnabled(boolean enabled) {
		trackEnabled = enabled;
	}

	void setPlayEnabled(boolean enabled) {
		playEnabled = enabled;
	}

	/**
	 * Opens the recorder with the current settings and starts the recording loop on its own thread.
	 */
	void prepareRecording() {
		if (!recordEnabled || recordThread != null) {
			return;
		}
		// getMinBufferSize returns a negative error code for unsupported settings, so taking the
		// max with 4096 keeps the buffer size positive.
		int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, audioEncoding);
		try {
			audioRecord = new AudioRecord(audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO, audioEncoding,
					Math.max(bufferSize, 4096));
		} catch (IllegalArgumentException e) {
			Log.e(tag, "recorder settings not supported: " + e);
			return;
		}
		// Set before the thread starts, so the loop's first check sees true.
		stopFlag = true;
		recordThread = new Thread(new RecorderStartRunnable(this));
		recordThread.start();
	}

	/**
	 * The recording loop: writes what the recorder reads into filePath until the stop flag clears.
	 */
	void startRecording() {
		// The read buffer is 4096 bytes, the smallest buffer size that prepareRecording gives the
		// recorder.
		byte[] buffer = new byte[4096];
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(filePath);
			audioRecord.startRecording();
			while (stopFlag) {
				int read = audioRecord.read(buffer, 0, buffer.length);
				// A zero or negative read, which is an error code, writes nothing, and the loop
				// keeps polling.
				if (read > 0) {
					out.write(buffer, 0, read);
				}
			}
		} catch (Exception e) {
			Log.e(tag, "recording failed: " + e);
		} finally {
			// stop is guarded separately, so release and closing the file still run when it
			// throws.
			try {
				audioRecord.stop();
			} catch (IllegalStateException e) {
				Log.e(tag, "recorder stop failed: " + e);
			}
			audioRecord.release();
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Waits for the recording loop to end, then uploads the file; VoiceUploadCallBack registers it.
	 */
	void stopRecording() {
		recordEnabled = false;
		if (recordThread == null) {
			return;
		}
		stopFlag = false;
		try {
			// Waits at most 2000 ms. recordThread is then cleared so that a later prepareRecording
			// can start a new one.
			recordThread.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		recordThread = null;
		ApiClient.getInstance().uploadVoice(new File(filePath), new VoiceUploadCallBack(this));
	}

	/**
	 * Plays the recorded file with the current sample rate and sample size.
	 */
	class TrackTask extends Thread {
		private AudioTrack audioTrack;

		/**
		 * Must run before start, because run uses the track created here.
		 */
		void prepare() {
			int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, audioEncoding);
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
					audioEncoding, Math.max(bufferSize, 4096), AudioTrack.MODE_STREAM);
			playEnabled = trackEnabled;
		}

		@Override
		public void run() {
			byte[] buffer = new byte[4096];
			FileInputStream in = null;
			try {
				in = new FileInputStream(filePath);
				audioTrack.play();
				int read;
				// Stops at end of file, where read returns -1, or when playEnabled is cleared.
				while (playEnabled && (read = in.read(buffer)) > 0) {
					audioTrack.write(buffer, 0, read);
				}
				audioTrack.stop();
			} catch (Exception e) {
				Log.e(tag, "playback failed: " + e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		/**
		 * Ends the playback and frees the track.
		 */
		void release() {
			playEnabled = false;
			try {
				// Waits up to 2000 ms for run to leave its loop before the track is released.
				join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			audioTrack.release();
		}
	}
}
