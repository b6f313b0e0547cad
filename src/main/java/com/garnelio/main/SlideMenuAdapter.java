/*
 * Backs a list of six fixed category rows, reusing inflated slide_menu_item views through a
 * ViewHolder kept in each view's tag. Each row shows a name and a matching classify drawable. Its
 * background marks the selected row or alternates between two colors, and a change to
 * selectedIndex shows only after the list is refreshed.
 */
package com.garnelio.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlideMenuAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * Row drawn in pink. It starts at 1, so the second category is highlighted before any change.
     */
    public int selectedIndex = 1;

    private String[] categoryNames = new String[]{"全部", "性感秀场", "情感文学",
            "宝贝分享", "两性保健", "内涵漫画"};

    /**
     * Constructs the adapter with a context for layout inflation.
     *
     * @param context the calling activity context
     */
    public SlideMenuAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Row count follows the names array, so an added name needs a matching icon case below, or
        // its recycled row keeps an old icon.
        return categoryNames.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns null here and 0 from getItemId for every position, so callers map positions to
        // categories themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only when no recycled row exists is the holder built and stored as the tag, which the
        // else branch reads back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.slide_menu_item, null);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.menulin);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (selectedIndex == position) {
            viewHolder.container.setBackgroundColor(Color.parseColor("#fb899c"));
        } else {
            // Unselected rows alternate by parity: position 0 gets #f9f0e1, position 3 #eddfc9.
            if (position % 2 == 0) {
                viewHolder.container.setBackgroundColor(Color.parseColor("#f9f0e1"));
            } else {
                viewHolder.container.setBackgroundColor(Color.parseColor("#eddfc9"));
            }

        }
        viewHolder.titleView.setText(categoryNames[position]);
        switch (position) {
            case 0:
                viewHolder.iconView.setImageResource(R.drawable.classify1);
                break;
            case 1:
                viewHolder.iconView.setImageResource(R.drawable.classify2);
                break;
            case 2:
                viewHolder.iconView.setImageResource(R.drawable.classify3);
                break;
            case 3:
                viewHolder.iconView.setImageResource(R.drawable.classify4);
                break;
            case 4:
                viewHolder.iconView.setImageResource(R.drawable.classify5);
                break;
            case 5:
                viewHolder.iconView.setImageResource(R.drawable.classify6);
                break;
        }
        return convertView;
    }

    /**
     * ViewHolder for slide menu items.
     */
    class ViewHolder {
        TextView titleView;
        ImageView iconView;
        LinearLayout container;
    }

}
