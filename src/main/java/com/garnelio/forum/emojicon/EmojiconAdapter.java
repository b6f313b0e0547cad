/*
 * Supplies one view per Emojicon to a grid. Each view shows the item's emoji string in a single
 * TextView, and recycled rows are reused through a holder kept in the view's tag.
 */
package com.garnelio.forum.emojicon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garnelio.main.R;

import java.util.List;

public class EmojiconAdapter extends ArrayAdapter<Emojicon> {
	public EmojiconAdapter(Context context, List<Emojicon> data) {
		super(context, R.layout.emojicon_item, data);
	}

	public EmojiconAdapter(Context context, Emojicon[] data) {
		super(context, R.layout.emojicon_item, data);
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Only a freshly inflated row gets a holder; a recycled convertView already carries one in
		// its tag, so findViewById runs once per row.
		if (v == null){
			v = View.inflate(getContext(), R.layout.emojicon_item, null);
			ViewHolder holder = new ViewHolder();
			holder.icon = (TextView) v.findViewById(R.id.emojicon_icon);
			v.setTag(holder);
		}
		
		Emojicon emojicon = getItem(position);
		ViewHolder holder = (ViewHolder)v.getTag();
        holder.icon.setText(emojicon.getEmoji());

		return v;
	}
	
	class ViewHolder{
		TextView icon;
	}
}
