/*
 * Grid adapter for chosen photos that holds image paths and shows one extra cell at the end for
 * adding a photo. Callers change the list with addPath and removePath. Neither method notifies the
 * view, so callers refresh the grid themselves.
 */
package com.garnelio.forum;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnelio.main.R;
import com.garnelio.tools.image.BitmapDecoder;
import com.garnelio.tools.util.SettingStore;

import java.util.ArrayList;
import java.util.List;

//相册专用图片适配器类
public class SendForumImageAdapter extends BaseAdapter {
    public List<String> paths = null;
    private LayoutInflater inflater = null;

    public SendForumImageAdapter(Context context) {
        this.paths = new ArrayList<String>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // This is one more than the path count, so 3 paths give 4 cells with the add button last;
        // an empty list still shows the add button.
        return paths.size() + 1;
    }

    public void addPath(String path) {
        paths.add(path);
    }

    public void removePath(int position) {
        paths.remove(position);
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself rather than a path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // A new cell is inflated only when no recycled view is passed in; its holder is kept
            // as the view's tag for reuse.
            convertView = inflater.inflate(R.layout.forum_send_grid_image, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each cell is one fifth of the screen width after 46dp is taken off. On a 1080px screen
        // where 46dp is 138px, (1080 - 138) / 5 gives 188px tall by integer division.
        viewHolder.image.getLayoutParams().height = (SettingStore.getScreenWidth() - SettingStore.dpToPx(46.0F)) / 5;
        if (position < paths.size()) {

            // The bitmap is decoded from the file again on every getView call.
            BitmapDrawable db = new BitmapDrawable(BitmapDecoder.decodeScaledBitmap(paths.get(position), 50, 1));
            viewHolder.image.setBackgroundDrawable(db);
        } else {

            // The slot past the last path shows the add-photo drawable.
            viewHolder.image.setBackgroundResource(R.drawable.btn_photo_add);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView image;
    }
}
