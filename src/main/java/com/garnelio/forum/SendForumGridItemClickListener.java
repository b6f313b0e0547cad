/*
 * Click listener for the bar-choice grid that marks the clicked cell as selected and records the
 * matching bar id on the activity.
 */
package com.garnelio.forum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.garnelio.main.R;

class SendForumGridItemClickListener implements OnItemClickListener {

    final SendFroumActivity activity;

    SendForumGridItemClickListener(SendFroumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every other child is reset to the normal drawable and dark gray text, so only one cell
        // looks selected.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (i != position) {
                parent.getChildAt(i).setBackgroundResource(R.drawable.sendforum_griditem);
                ((TextView) parent.getChildAt(i).findViewById(R.id.griditem_tv)).setTextColor(activity.getResources()
                        .getColor(R.color.gray_dark));
            }

        }
        view.setBackgroundResource(R.drawable.sendforum_griditem_p);
        ((TextView) view.findViewById(R.id.griditem_tv)).setTextColor(activity.getResources().getColor(R.color.white));
        // position indexes barIds directly, so barIds needs an entry for each grid item.
        activity.barId = activity.barIds[position];
    }

}
