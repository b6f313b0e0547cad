// Replacement for the list-binder library's com.listadapter.view.binder.ItemViewBinder (not on
// Maven Central): the screen side of an ItemViewAdapter, which makes and fills the row views.
package com.listadapter.view.binder;

import android.view.LayoutInflater;
import android.view.View;

public interface ItemViewBinder<T> {

	/** Makes a new row view for the item. */
	View newView(LayoutInflater inflater, T item);

	/** Shows the item at the position in the row view. */
	void bindView(View view, int position, T item);

	/** Refreshes a row view already showing the item. */
	void updateView(View view, T item);
}
