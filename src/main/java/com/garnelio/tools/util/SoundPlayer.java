/*
 * Plays short sounds from a SoundPool of up to four streams, keyed by ids the caller chooses.
 * initialize must run before loadSound or any play call. Each id must be loaded before it is
 * played, or unboxing the missing pool id throws.
 */
package com.garnelio.tools.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer 
{
    private SoundPool soundPool ;
    private HashMap soundIds;
    private AudioManager audioManager;
    private Context context ;
    public boolean playing=false;
    
    public void initialize(Context context)
    {
    	this.context = context;
        this.soundPool  = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        this.soundIds = new HashMap();
        this.audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void loadSound(int id, int resourceId)
    {
        soundIds.put(id, soundPool.load(context, resourceId, 1));
    }

    public void playPanned(int id, int loop, float pan, float gain)
    {
    	playing=true;
        float vol =(float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // pan and gain are passed as the left and right volumes, with priority 1 and a playback
        // rate of 0.7.
        soundPool.play((Integer) soundIds.get(id),pan, gain, 1, loop, 0.7f);
    }
    
    
    public void play(int id)
    {
        float vol =(float)audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Both channels use the music stream's current level as a fraction of its maximum, so a
        // level of 9 out of 15 gives 0.6.
        soundPool.play((Integer) soundIds.get(id), vol, vol, 1, 0, 1.0f);
    }
}
