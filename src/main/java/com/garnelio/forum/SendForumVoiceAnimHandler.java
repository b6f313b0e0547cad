/*
 * Handler callback that drives the voice animations. While the player is active, message 100
 * starts a pair of animations sized by the volume level in arg1. Otherwise it stops any running
 * pair and resets both icons.
 */
package com.garnelio.forum;

import android.os.Handler.Callback;
import android.os.Message;

import com.garnelio.main.R;
import com.garnelio.tools.util.Logger;

class SendForumVoiceAnimHandler implements Callback {

    final SendFroumActivity activity;

    SendForumVoiceAnimHandler(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.info("-----animHandler------");
        if (activity.playerActive.get()) {
            if (msg.what == 100) {
                int vol = msg.arg1;
                // Levels 1, 2 and 3 pick the lowest, low and normal animations; other levels start
                // nothing but still return true.
                if (vol == 1) {
                    activity.leftAnim = activity.startRightLowestVoiceAnim();
                    activity.rightAnim = activity.startLeftLowestVoiceAnim();
                } else if (vol == 2) {
                    activity.leftAnim = activity.startRightLowVoiceAnim();
                    activity.rightAnim = activity.startLeftLowVoiceAnim();
                } else if (vol == 3) {
                    activity.leftAnim = activity.startRightVoiceAnim();
                    activity.rightAnim = activity.startLeftVoiceAnim();
                }
                return true;
            }

        } else {
            // The animations are stopped only when both exist.
            if (activity.leftAnim != null && activity.rightAnim != null) {
                activity.leftAnim.stop();
                activity.rightAnim.stop();
            }
            activity.voiceLeft.setBackgroundResource(R.drawable.voice_left);
            activity.voiceRight.setBackgroundResource(R.drawable.voice_right);
        }

        // Messages other than 100 while active, and every message while inactive, fall through to
        // false.
        return false;
    }

}
