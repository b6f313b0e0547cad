/*
 * Wraps one emoji code string in a serializable value so keys can be passed around, for example in
 * Bundles. Instances are made only through the static factory, which sets the code once; there is
 * no setter after that.
 */
package com.garnelio.forum.emojicon;

import java.io.Serializable;

/**
 * One key of the emoji keyboard: the code, such as "[1000]", that is typed into the text and that
 * EmojiconHandler turns into an image.
 */
public class Emojicon implements Serializable {

	private static final long serialVersionUID = 1L;

	private String emoji;

	/**
	 * Despite its name this is a factory: each call returns a new Emojicon holding the given code.
	 */
	public static Emojicon setEmoji(String emoji) {
		Emojicon emojicon = new Emojicon();
		emojicon.emoji = emoji;
		return emojicon;
	}

	public String getEmoji() {
		return emoji;
	}
}
