/*
 * Handles the video detail reply. It maps the msg object to the forum entity and works out the
 * video file name and full URL. It then starts the dependent loads and, when the file is already
 * cached, turns the download button into a play button.
 */
package com.garnelio.forum;

import android.view.View;
import android.view.ViewGroup;

import com.garnelio.tools.net.ApiClient;
import com.garnelio.tools.util.AppUtils;
import com.garnelio.user.UserSession;
import com.google.gson.Gson;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

//加载视频详情列表内容适配器类
class VideoDetailLoadCallback extends AjaxCallBack {

    final VideoDetailActivity activity;

    VideoDetailLoadCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(Object t) {
        handleVideoDetail((String) t);
    }

    public void handleVideoDetail(String t) {
        super.onSuccess(t);
        try {
            JSONObject jsonObject = (new JSONObject(t)).getJSONObject("msg");
            Gson gson = new Gson();
            activity.forum = gson.fromJson(jsonObject.toString(), ForumEntity.class);
            activity.videoUrl = activity.forum.getVideo();
            // The file name is the last segment after a slash, so a/b/c.mp4 gives c.mp4; a value
            // of just a slash splits to an empty array and leaves the name unchanged.
            if (activity.videoUrl.indexOf("/") >= 0) {
                String[] arr = activity.videoUrl.split("/");
                if (arr.length > 0)
                    activity.videoFileName = arr[arr.length - 1];
            } else
                activity.videoFileName = activity.forum.getVideo();
            if (!activity.videoUrl.contains("http://"))
                activity.videoUrl = ApiClient.serverUrl + "video/" + activity.videoFileName;
            // A fresh review list is made before loadReviews runs; comment replies append to this
            // list.
            activity.reviews = new ArrayList<ForumReviewEntity>();

            activity.bindData();

            activity.loadReviews();

            activity.loadCoinCount(UserSession.getInstance().getUserId());
            activity.checkFollow();
            activity.checkLike();
            if (VideoDetailActivity.isVideoCached(activity.videoFileName)) {
                activity.downloadPriceText.setText("播放视频");
                ViewGroup.LayoutParams lp = activity.downloadLayout.getLayoutParams();
                // The width is set to the screen width less 200 pixels on the existing params
                // object.
                lp.width = AppUtils.getDisplayMetrics(activity.activity).widthPixels - 200;
                activity.playLayout.setVisibility(View.GONE);

            }
        } catch (JSONException e) {
            // A bad reply is only logged, and none of the follow-up loads run.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
    }

}
