// Replacement for com.baoyz.swipemenulistview.SwipeMenuItem (SwipeMenuListView library, not on
// Maven Central): one button of a row's swipe menu. The app calls some setters by the short names
// of its obfuscated copy of the library, which are kept here: b(Drawable) background, b(int) title
// size in sp, c(int) title colour, g(int) width in pixels.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	private String title;
	private int titleSize;
	private int titleColor = Color.BLACK;
	private Drawable background;
	private int width;

	public SwipeMenuItem(Context context) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Sets the background. */
	public void b(Drawable background) {
		this.background = background;
	}

	/** Sets the title size in sp. */
	public void b(int titleSize) {
		this.titleSize = titleSize;
	}

	/** Sets the title colour. */
	public void c(int titleColor) {
		this.titleColor = titleColor;
	}

	/** Sets the width in pixels. */
	public void g(int width) {
		this.width = width;
	}

	String getTitle() {
		return title;
	}

	int getTitleSize() {
		return titleSize;
	}

	int getTitleColor() {
		return titleColor;
	}

	Drawable getBackground() {
		return background;
	}

	int getWidth() {
		return width;
	}
}
