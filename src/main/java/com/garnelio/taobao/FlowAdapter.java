package com.garnelio.taobao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garnelio.main.R;

/**
 * Banner of TaobaoActivity. The count is unbounded so the auto-scrolling ViewFlow can start in
 * the middle (setSelection(3000)) and run in both directions; every page shows the banner
 * background.
 */
class FlowAdapter extends BaseAdapter {
    final TaobaoActivity activity;

    FlowAdapter(TaobaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(R.drawable.viewpage_bg);
        return imageView;
    }
}
