package com.garnelio.taobao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.garnelio.main.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods grid of TaobaoActivity. TaobaoEntity declares no fields, so each cell is the grid's
 * placeholder tile.
 */
class GridAdapter extends BaseAdapter {
    final TaobaoActivity activity;
    private final GridView gridView;
    List<TaobaoEntity> items = new ArrayList<TaobaoEntity>();

    GridAdapter(TaobaoActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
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
            imageView.setLayoutParams(new AbsListView.LayoutParams(gridView.getColumnWidth(), gridView.getColumnWidth()));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        imageView.setImageResource(R.drawable.gridview_item_bg);
        return imageView;
    }
}
