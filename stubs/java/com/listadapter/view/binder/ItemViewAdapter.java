// Replacement for the list-binder library's com.listadapter.view.binder.ItemViewAdapter (not on
// Maven Central): a list adapter over a list of items that leaves making and filling the row views
// to an ItemViewBinder. addEntities replaces the items (a first page), appendEntities adds to them
// (a next page); the caller then notifies the list.
package com.listadapter.view.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemViewAdapter<T> extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ItemViewBinder<T> binder;
	private final List<T> entities = new ArrayList<T>();

	public ItemViewAdapter(LayoutInflater inflater, ItemViewBinder<T> binder) {
		this.inflater = inflater;
		this.binder = binder;
	}

	public void addEntities(List<T> list) {
		entities.clear();
		appendEntities(list);
	}

	public void appendEntities(List<T> list) {
		if (list != null) {
			entities.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return entities.size();
	}

	@Override
	public T getItem(int position) {
		return entities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T item = entities.get(position);
		View view = convertView;
		if (view == null) {
			view = binder.newView(inflater, item);
		}
		binder.bindView(view, position, item);
		return view;
	}
}
