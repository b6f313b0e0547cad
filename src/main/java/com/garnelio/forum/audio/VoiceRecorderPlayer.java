/*
 * Runs one MediaRecorder and one MediaPlayer through a lazily created singleton behind the
 * AudioController interface. Recording always releases any earlier recorder first. Playback reuses
 * a single player by resetting it, so starting a new clip stops the old one. Failures in the media
 * calls are logged rather than thrown, and the getters fall back to 0. The playing flag and
 * playingPosition are plain fields set by callers; play and stopPlayback never change them.
 */
package com.garnelio.forum.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.garnelio.tools.util.Logger;

/**
 * The app's one voice recorder and player, shared by the forum list, the post detail and the
 * post editor. The list screen also keeps which row is playing.
 */
public class VoiceRecorderPlayer implements AudioController {

	/**
	 * Created on first getInstance call; only getInstance is synchronized, so the players
	 * themselves must be used from one thread.
	 */
	private static VoiceRecorderPlayer instance = null;

	private MediaPlayer player = null;
	private MediaRecorder recorder = null;

	private boolean playing = false;
	/**
	 * -1 means no list row is marked as playing until setPosition is called.
	 */
	private int playingPosition = -1;

	private VoiceRecorderPlayer() {
	}

	public static synchronized VoiceRecorderPlayer getInstance() {
		if (instance == null) {
			instance = new VoiceRecorderPlayer();
		}
		return instance;
	}

	public static AudioController getAudioController() {
		return getInstance();
	}

	/**
	 * Starts recording AMR audio into pathName, replacing a recording still running.
	 */
	@Override
	public void startRecording(String pathName) {
		// Releasing first guarantees at most one recorder holds the microphone at a time.
		releaseRecorder();
		recorder = new MediaRecorder();
		try {
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(pathName);
			recorder.prepare();
			recorder.start();
		} catch (Exception e) {
			Logger.error("recording failed: " + e);
		}
	}

	/**
	 * Ends the running recording, if any, and pauses the player while it plays.
	 */
	@Override
	public void stopRecordingAndPause() {
		releaseRecorder();
		try {
			if (player != null && player.isPlaying()) {
				player.pause();
			}
		} catch (IllegalStateException e) {
			Logger.error("pause failed: " + e);
		}
	}

	@Override
	public void stopRecording() {
		releaseRecorder();
	}

	@Override
	public MediaRecorder getRecorder() {
		return recorder;
	}

	@Override
	public int getMaxAmplitude() {
		try {
			// 0 doubles as the value for no recorder and for a recorder that cannot report.
			return recorder == null ? 0 : recorder.getMaxAmplitude();
		} catch (IllegalStateException e) {
			return 0;
		}
	}

	/**
	 * Plays url from the start. With async the player prepares in the background and starts
	 * once ready (for remote files); otherwise it prepares at once.
	 */
	@Override
	public void play(String url, boolean async) {
		if (player == null) {
			player = new MediaPlayer();
		} else {
			// reset returns the existing player to its idle state so setDataSource is allowed
			// again, and it ends any clip still playing.
			player.reset();
		}
		try {
			player.setDataSource(url);
			if (async) {
				player.setOnPreparedListener(new StartWhenPrepared());
				player.prepareAsync();
			} else {
				// The synchronous path blocks until prepared, so it suits local files; any failure
				// here is only logged, and nothing plays.
				player.prepare();
				player.start();
			}
		} catch (Exception e) {
			Logger.error("playback failed: " + url + " " + e);
		}
	}

	/**
	 * Ends the playback; the player stays available for the next play.
	 */
	@Override
	public void stopPlayback() {
		if (player != null) {
			try {
				if (player.isPlaying()) {
					player.stop();
				}
			} catch (IllegalStateException e) {
				Logger.error("stop failed: " + e);
			}
			// reset runs even when nothing was playing, leaving the player idle and ready for the
			// next play call.
			player.reset();
		}
	}

	@Override
	public MediaPlayer getPlayer() {
		// Created lazily so callers can attach listeners before the first play; play then reuses
		// this same instance.
		if (player == null) {
			player = new MediaPlayer();
		}
		return player;
	}

	@Override
	public int getCurrentPosition() {
		try {
			return player == null ? 0 : player.getCurrentPosition();
		} catch (IllegalStateException e) {
			return 0;
		}
	}

	@Override
	public void seekTo(int progress) {
		try {
			if (player != null) {
				player.seekTo(progress);
			}
		} catch (IllegalStateException e) {
			Logger.error("seek failed: " + e);
		}
	}

	/**
	 * Length of an audio file in whole seconds (rounded), 0 when it cannot be read.
	 */
	@Override
	public int getFileDuration(String pathName) {
		// A separate probe player is used so measuring a file never disturbs the shared player.
		MediaPlayer probe = new MediaPlayer();
		try {
			probe.setDataSource(pathName);
			probe.prepare();
			// Rounds to the nearest second: 2499 ms gives (2499 + 500) / 1000 = 2, 2500 ms gives
			// 3.
			return (probe.getDuration() + 500) / 1000;
		} catch (Exception e) {
			Logger.error("duration unknown: " + pathName + " " + e);
			return 0;
		} finally {
			// Released in finally, so the probe is freed on both the success and the failure path.
			probe.release();
		}
	}

	public void setPlayingState(boolean playing) {
		// Only records what the caller says; it is not tied to the MediaPlayer's own isPlaying.
		this.playing = playing;
	}

	public boolean isPlaying() {
		return playing;
	}

	/** Remembers which list row is playing. */
	public void setPosition(int position) {
		playingPosition = position;
	}

	public int getPlayingPosition() {
		return playingPosition;
	}

	private void releaseRecorder() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop() throws when nothing was recorded yet
				Logger.error("recorder stop failed: " + e);
			}
			recorder.release();
			recorder = null;
		}
	}

	private static class StartWhenPrepared implements MediaPlayer.OnPreparedListener {
		@Override
		public void onPrepared(MediaPlayer mp) {
			// Starts the clip once async preparation finishes.
			mp.start();
		}
	}
}
