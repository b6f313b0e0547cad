/*
 * An EditText that rescans its whole content after each change and attaches emoji image spans, of
 * a configurable pixel size, to every recognised bracket code.
 */
package com.garnelio.forum.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garnelio.main.R;

public class EmojiconEditText extends EditText {
	
	private int emojiconSize;

	public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs);
	}

	public EmojiconEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	public EmojiconEditText(Context context) {
		super(context);
		emojiconSize=(int) getTextSize();
	}
	
	private void initAttributes(AttributeSet attrs){
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
		// Index 0 of the Emojicon styleable is the icon size; when it is not set, the text size is
		// used.
		emojiconSize=(int)a.getDimension(0, getTextSize());
		a.recycle();
		// Setting the current text again fires onTextChanged, so the spans are rebuilt with the
		// size just read.
		setText(getText());
	}
	
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		EmojiconHandler.addEmojicons(getContext(), getText(), emojiconSize);
	}
	
	/**
	 * Set size of emojicon in pixels.
	 */
	public void setEmojiconSize(int emojiconSize){
		// Spans already attached keep the old size until the next text change rebuilds them.
		this.emojiconSize = emojiconSize;
	}
}
