/*
 * Binds a list of followed users to list rows. Each row shows a nickname, video and post counts, a
 * rounded avatar and a button that unfollows. Callers fill the users list with addUsers or empty
 * it with clearUsers, then call notifyDataSetChanged. getView reuses row views through
 * FollowViewHolder and attaches a FollowClickListener on each bind. A click reaches
 * toggleAttention, whose FollowAttentionCallback restyles the button when the server confirms.
 */
package com.garnelio.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnelio.main.App;
import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.tools.net.ApiClient;
import com.garnelio.user.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class FollowListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater = null;
    /**
     * GzItemClickListener reads this list directly to map a clicked position to a user, using the
     * same index getView binds.
     */
    public List<User> users = null;
    private DrawableLoader imageLoader = null;
    private ListView listView;
    private DisplayImageOptions displayOptions;

    public FollowListAdapter(Context context, ListView listView) {
        this.context = context;
        this.imageLoader = new DrawableLoader();
        inflater = LayoutInflater.from(context);
        users = new ArrayList<User>();
        this.listView = listView;
        // Avatars show forum_list_user_icon while loading, for an empty URI and on failure. They
        // are not cached in memory or on disk, keep their size (ImageScaleType.NONE) and are drawn
        // with a 90-pixel corner radius.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.forum_list_user_icon)
                .showImageForEmptyUri(R.drawable.forum_list_user_icon).showImageOnFail(R.drawable.forum_list_user_icon).imageScaleType(ImageScaleType.NONE)
                .cacheInMemory(false).cacheOnDisk(false).considerExifParams(true).displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(90)).build();

    }

    @Override
    public int getCount() {

        return users.size();
    }

    @Override
    public Object getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return 0;
    }

    public void addUsers(List<User> users) {
        // A null list is ignored, so the adapter's contents stay as they were.
        if (users != null) {

            this.users.addAll(users);
        }
    }

    public void clearUsers() {

        // Empties the list in place, so the adapter keeps the same List object that
        // GzItemClickListener reads.
        this.users.removeAll(this.users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FollowViewHolder holder = null;
        if (convertView == null) {
            holder = new FollowViewHolder();
            convertView = inflater.inflate(R.layout.recommend_gz_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.gzitem_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.gzitem_name);
            holder.videoNumView = (TextView) convertView.findViewById(R.id.gzitem_videonum);
            holder.postNumView = (TextView) convertView.findViewById(R.id.gzitem_postnum);
            holder.attentionButton = (RelativeLayout) convertView.findViewById(R.id.video_detail_gz_bnt);
            // The label and width from the inflated layout are stored once per row view, so later
            // binds can restore them after an unfollow has changed them.
            holder.attentionLabel = ((TextView) convertView.findViewById(R.id.attention_tv)).getText();
            holder.attentionWidth = holder.attentionButton.getLayoutParams().width;
            convertView.setTag(holder);
        } else {
            holder = (FollowViewHolder) convertView.getTag();
        }
        holder.nameView.setText(users.get(position).getUserNick());
        holder.videoNumView.setText(users.get(position).getVideoNum() + "");
        holder.postNumView.setText(users.get(position).getPostNum() + "");

        // The avatar is loaded asynchronously into avatarView with the options built in the
        // constructor.
        App.imageLoader.displayImage(users.get(position).getUserImg(), holder.avatarView, displayOptions);

        final RelativeLayout btn_layout = holder.attentionButton;
        final TextView attenionTv = (TextView) convertView.findViewById(R.id.subattention_icon);
        final TextView myattentionTv = (TextView) convertView.findViewById(R.id.attention_tv);
        // Reset on every bind because a recycled row may still show the icon, label and width set
        // by an earlier unfollow.
        attenionTv.setBackgroundResource(R.drawable.attention_icon);
        myattentionTv.setText(holder.attentionLabel);
        btn_layout.getLayoutParams().width = holder.attentionWidth;
        btn_layout.requestLayout();
        // The listener receives the followed user's beUserID, not the row position.
        int beuserId = users.get(position).getBeUserID();

        holder.attentionButton.setOnClickListener(new FollowClickListener(this, beuserId, btn_layout, attenionTv, myattentionTv));
        return convertView;
    }

    public void toggleAttention(final int beuserId, final RelativeLayout btn_layout,
                                final TextView attenionTv,
                                final TextView myattentionTv) {
        // The ID is sent as a decimal string, so 42 becomes "42". This method only issues noFollow
        // and never a follow request.
        ApiClient.getInstance().noFollow(beuserId + "", new FollowAttentionCallback(this, attenionTv, myattentionTv, btn_layout));
    }

    /**
     * Caches a row's views, plus the attention label and width as they were first inflated.
     */
    class FollowViewHolder {

        ImageView avatarView;
        TextView nameView;
        RelativeLayout attentionButton;
        CharSequence attentionLabel;
        int attentionWidth;

        TextView postNumView, videoNumView;

    }

}
