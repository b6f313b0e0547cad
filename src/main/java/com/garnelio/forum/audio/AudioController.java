/*
 * Declares the audio operations that callers rely on: recording to a file path, playing a URL,
 * seeking, and reading the position, the amplitude and a file's duration.
 */
package com.garnelio.forum.audio;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

public interface AudioController {
	int getMaxAmplitude();
    MediaRecorder getRecorder();
    int getCurrentPosition();
    MediaPlayer getPlayer();
    void stopRecording();
    void stopPlayback();
    int getFileDuration(String pathName);
    void play(String url,boolean async);
    void startRecording(String pathName);
    void seekTo(int progress);
    void stopRecordingAndPause();
}
