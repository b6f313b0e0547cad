/*
 * Click listener on a photo's remove button. It drops the path and its frame from the activity's
 * lists and container, and re-adds the add button when the frame count falls to 7. It then posts
 * the new count to the count handler and to the count label.
 */
package com.garnelio.forum;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.garnelio.main.R;

//图片移除按钮事件适配器类
class SendForumImageRemoveListener implements OnClickListener {

    final SendFroumActivity.PhotoLoadTask wrapper;
    private final FrameLayout layout;

    SendForumImageRemoveListener(SendFroumActivity.PhotoLoadTask wrapper, FrameLayout layout) {
        this.wrapper = wrapper;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The path was stored on the button as a tag under R.id.photopath.
        String path = (String) v.getTag(R.id.photopath);
        wrapper.activity.photoPaths.remove(path);
        layout.setVisibility(View.GONE);
        wrapper.activity.photoFrames.remove(layout);
        int leftNum = wrapper.activity.photoFrames.size();
        // When the frame list falls to 7, the add button is appended at the end of the container.
        if (leftNum == 7) {
            wrapper.activity.photoContainer.addView(wrapper.activity.addPhotoButton,
                    wrapper.activity.photoContainer.getChildCount());
        }
        // The remaining frame count travels in the message's what field.
        Message msg = Message.obtain(wrapper.activity.photoCountHandler, leftNum);
        wrapper.activity.photoCountHandler.sendMessage(msg);
        wrapper.activity.photoContainer.removeView(layout);

        // The count is taken after the frame is removed; above one, the label shows this count
        // minus one, otherwise the label is hidden.
        int imageCount = wrapper.activity.photoContainer.getChildCount();
        if (imageCount > 1) {
            wrapper.activity.photoCountText.post(new ImageRemoveShowCountRunnable(this, imageCount));
        } else {
            wrapper.activity.photoCountText.post(new ImageRemoveHideCountRunnable(this));
        }
    }

}
