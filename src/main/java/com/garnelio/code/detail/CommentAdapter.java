/*
 * Backs the comment NestListView with an in-memory list. CommentLoadCallback appends to it page by
 * page, and CodeDetailCommActivity clears it on resume. getView reuses rows through a
 * CommentViewHolder stored as the row's tag and fills only the nickname and content; the spec and
 * color views are looked up but left unchanged.
 */
package com.garnelio.code.detail;

import android.content.Context;
import android.content.res.AssetManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnelio.main.R;
import com.garnelio.tools.image.DrawableLoader;
import com.garnelio.weight.NestListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */
public class CommentAdapter extends BaseAdapter implements View.OnClickListener {

	private LayoutInflater inflater = null;
	public List<CodeDetailCommEntity> comments = null;
	AssetManager assets;

	public CommentAdapter(Context context, NestListView ns) {
		this.inflater = LayoutInflater.from(context);
		this.comments = new ArrayList<CodeDetailCommEntity>();
		DrawableLoader dl = new DrawableLoader();
		assets = context.getAssets();
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the comment, so callers who need the entity must index
		// comments directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A null page is ignored; callers must still call notifyDataSetChanged for the list to redraw.
	 */
	public void addComments(List<CodeDetailCommEntity> comments) {
		if (comments != null)
			this.comments.addAll(comments);
	}

	public void clearComments() {
		// Calling removeAll with the list itself empties it, the same result as clear.
		this.comments.removeAll(this.comments);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder = null;
		if (convertView == null) {
			holder = new CommentViewHolder();
			convertView = inflater
					.inflate(R.layout.code_detail_comm_item, null);
			holder.specText = (TextView) convertView
					.findViewById(R.id.cod_review_item_spec);
			holder.colorText = (TextView) convertView
					.findViewById(R.id.cod_review_item_color);
			holder.nickText = (TextView) convertView
					.findViewById(R.id.cod_review_item_nick);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.cod_review_item_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}

		// position indexes comments directly, so it must be below getCount; the list view only
		// asks for positions in that range.
		holder.nickText
				.setText(comments.get(position).getUserNick());
		holder.contentText.setText(comments.get(position).getContent());

		return convertView;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 评论ViewHodler
	 */
	class CommentViewHolder {
		TextView nickText;
		TextView contentText;
		TextView specText;
		TextView colorText;
	}

}
