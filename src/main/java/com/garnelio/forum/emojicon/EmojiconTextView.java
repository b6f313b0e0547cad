/*
 * A TextView that copies every setText into a SpannableStringBuilder and gives it emoji image
 * spans before display, limited to a character range set by layout attributes.
 */
package com.garnelio.forum.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garnelio.main.R;

public class EmojiconTextView extends TextView {
	private int offset = 0;
	/**
	 * The defaults cover the whole text: the scan starts at 0, and -1 means no length limit.
	 */
	private int maxLength = -1;
	private int emojiconSize;

	public EmojiconTextView(Context context) {
		super(context);
		initAttributes(null);
	}

	public EmojiconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	private void initAttributes(AttributeSet attrs) {
		if (attrs == null) {
			emojiconSize = (int) getTextSize();
		} else {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
			emojiconSize = (int) a.getDimension(0, getTextSize());
			// Styleable index 1 is the start offset and index 2 is the maximum scanned length.
			offset = a.getInteger(1, 0);
			maxLength = a.getInteger(2, -1);
			a.recycle();
		}
		// Setting the current text again runs the override with the size and range just read.
		setText(getText());
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		EmojiconHandler.addEmojiconsInRange(getContext(), builder, emojiconSize, offset, maxLength);
		super.setText(builder, type);
	}

	/**
	 * Set size of emojicon in pixels.
	 */
	public void setEmojiconSize(int emojiconSize) {
		// Applies only from the next setText call onward.
		this.emojiconSize = emojiconSize;
	}
}
