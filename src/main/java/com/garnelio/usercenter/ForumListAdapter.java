/*
 * Binds a list of posts to rows showing a title, a stamp icon, a subtitle or the content, a
 * formatted time, a view count and a thumbnail. Thumbnails come from a DrawableLoader. getView
 * tags the photo view with the URL and requests the drawable, and ForumImageCallback finds the
 * view by that tag when the drawable arrives later. pauseImageLoading and loadVisibleImages let
 * the hosting screen stop loading and resume it for the visible range only.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnelio.forum.ForumEntity;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ForumListAdapter extends BaseAdapter {
    
    private LayoutInflater inflater = null;
    /**
     * Callers add posts with addForums or clear them with clearForums, then call
     * notifyDataSetChanged.
     */
    public List<ForumEntity> forums = null;
    private DrawableLoader imageLoader = null;
    /**
     * Package-visible so ForumImageCallback can search it for a tagged image view.
     */
    ListView listView;
    public ForumListAdapter(Context context, ListView listView, int scrennWidth) {
        
        inflater = LayoutInflater.from(context);
        forums = new ArrayList<ForumEntity>();
        this.imageLoader = new DrawableLoader();
        this.listView = listView;

    }

    @Override
    public int getCount() {

        return forums.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public void addForums(List<ForumEntity> forums) {
        // A null list is ignored.
        if (forums != null) {

            this.forums.addAll(forums);
        }
    }
    public void clearForums(){
        this.forums.removeAll(this.forums);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForumViewHolder holder = null;
        if (convertView == null) {
            holder = new ForumViewHolder();
            convertView = inflater.inflate(R.layout.userforum_item, null);
            holder.photo = (ImageView) convertView.findViewById(R.id.imgview_photo);


            holder.stampIcon = (ImageView) convertView
                    .findViewById(R.id.forum_list_item_stamper);
            holder.contentImage = (ImageView) convertView
                    .findViewById(R.id.forum_list_item_img);
            holder.title = (TextView) convertView
                    .findViewById(R.id.forum_list_item_title);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.forum_list_nickname);
            holder.playCountView = (TextView) convertView
                    .findViewById(R.id.forum_list_item_playcount);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.forum_list_item_time);
            convertView.setTag(holder);
        } else {
            holder = (ForumViewHolder) convertView.getTag();
        }
        try {

            ForumEntity forum = forums.get(position);
            holder.title.setText(forum.getTitle());

            // The icon is made visible first because a recycled row may have hidden it; only icon
            // types 1 and 2 keep it shown.
            holder.stampIcon.setVisibility(View.VISIBLE);
            if (forum.getIconType() == 1) {
                holder.stampIcon.setImageResource(R.drawable.forum_review_top_min);
            } else if (forum.getIconType() == 2) {
                holder.stampIcon.setImageResource(R.drawable.forum_review_essence_min);
            } else {
                holder.stampIcon.setVisibility(View.GONE);
            }
            // With a null or empty subtitle, the post content is shown in the same view instead.
            if (forum.getSubtitle() == null || forum.getSubtitle().equals("")) {
                holder.nicknameView.setText(forum.getContent());
            } else {
                holder.nicknameView.setText(forum.getSubtitle());
            }

            holder.timeView.setText(AppUtils.formatTime(forum.getCreated()));
            // The count is the sum of two counters, so 5 virtual and 12 real clicks show "17次浏览".
            holder.playCountView.setText((forum.getVirClickNum() + forum
                    .getClickNum()) + "次浏览");
            forum.getCId();
            if (forum.getImgs() != null && !forum.getImgs().trim().equals("")) {
                holder.photo.setVisibility(View.VISIBLE);
                // Only the first of the comma-separated URLs is used.
                String imgs[] = forum.getImgs().split(",");
                // The tag and the requested URL must be the same string, or ForumImageCallback
                // will not find the view; for example "a/500_500/b.jpg" becomes
                // "a/500_500/100/b.jpg" in both.
                holder.photo.setTag(imgs[0].replace("500_500", "500_500/100"));
                Drawable albumDrawable = imageLoader.loadDrawable(
                        imgs[0].replace("500_500", "500_500/100"), position,
                        new ForumImageCallback(this));
                // A non-null result is set at once; otherwise the image arrives later through
                // ForumImageCallback.
                if (albumDrawable != null) {
                    holder.photo.setImageDrawable(albumDrawable);
                }
            }else{
                holder.photo.setVisibility(View.GONE);
            }

        } catch (Exception e) {
        }
        return convertView;
    }

    // 只加载当前可见范围内的图片
    public void loadVisibleImages() {
        int start = listView.getFirstVisiblePosition();
        int end = listView.getLastVisiblePosition();
        // Clamps end to the last index, so with 10 items and a last visible position of 10 it
        // becomes 9.
        if (end >= getCount()) {
            end = getCount() - 1;
        }
        imageLoader.setVisibleRange(start, end);
        // Loading resumes only after the new range is set.
        imageLoader.resume();
    }

    public void pauseImageLoading() {
        imageLoader.pause();
    }

    class ForumViewHolder {
        ImageView photo;


        ImageView stampIcon;
        ImageView contentImage;
        TextView title;
        TextView timeView;
        TextView nicknameView;

        TextView playCountView;

        TextView extraView;
        TextView subtitleView;
    }

}
