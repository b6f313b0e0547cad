/*
 * Holds the three fixed pages of bracketed emoji codes that the picker grid shows;
 * EmojiconHandler's map turns each code into an image.
 */
package com.garnelio.forum.emojicon;

public class EmojiconData {
	/**
	 * Each page has 21 entries, and "[1111]" is always last because the grid treats its final cell
	 * as backspace rather than as an emoji.
	 */
	public static final Emojicon[] firstPage = {
			Emojicon.setEmoji("[1000]"),
			Emojicon.setEmoji("[1001]"),
			Emojicon.setEmoji("[1002]"),
			Emojicon.setEmoji("[1003]"),
			Emojicon.setEmoji("[1004]"),
			Emojicon.setEmoji("[1005]"),
			Emojicon.setEmoji("[1006]"),
			Emojicon.setEmoji("[1007]"),
			Emojicon.setEmoji("[1008]"),
			Emojicon.setEmoji("[1009]"),
			Emojicon.setEmoji("[1010]"),
			Emojicon.setEmoji("[1011]"),
			Emojicon.setEmoji("[1012]"),
			Emojicon.setEmoji("[1013]"),
			Emojicon.setEmoji("[1014]"),
			Emojicon.setEmoji("[1015]"),
			Emojicon.setEmoji("[1016]"),
			Emojicon.setEmoji("[1017]"),
			Emojicon.setEmoji("[1018]"),
			Emojicon.setEmoji("[1019]"),
			Emojicon.setEmoji("[1111]")
	};
	
	/**
	 * Continues the numbering with the twenty codes [1020] to [1039], followed by the backspace
	 * entry.
	 */
	public static final Emojicon[] secondPage = {
			Emojicon.setEmoji("[1020]"),
			Emojicon.setEmoji("[1021]"),
			Emojicon.setEmoji("[1022]"),
			Emojicon.setEmoji("[1023]"),
			Emojicon.setEmoji("[1024]"),
			Emojicon.setEmoji("[1025]"),
			Emojicon.setEmoji("[1026]"),
			Emojicon.setEmoji("[1027]"),
			Emojicon.setEmoji("[1028]"),
			Emojicon.setEmoji("[1029]"),
			Emojicon.setEmoji("[1030]"),
			Emojicon.setEmoji("[1031]"),
			Emojicon.setEmoji("[1032]"),
			Emojicon.setEmoji("[1033]"),
			Emojicon.setEmoji("[1034]"),
			Emojicon.setEmoji("[1035]"),
			Emojicon.setEmoji("[1036]"),
			Emojicon.setEmoji("[1037]"),
			Emojicon.setEmoji("[1038]"),
			Emojicon.setEmoji("[1039]"),
			Emojicon.setEmoji("[1111]")
	};
	
	/**
	 * Only 17 codes ([1040] to [1056]) fill this page, so "[1100]", which is mapped to a non-emoji
	 * drawable, repeats in slots 17 to 19; this keeps the count at 21 and the backspace in slot
	 * 20.
	 */
	public static final Emojicon[] thirdPage = {
			Emojicon.setEmoji("[1040]"),
			Emojicon.setEmoji("[1041]"),
			Emojicon.setEmoji("[1042]"),
			Emojicon.setEmoji("[1043]"),
			Emojicon.setEmoji("[1044]"),
			Emojicon.setEmoji("[1045]"),
			Emojicon.setEmoji("[1046]"),
			Emojicon.setEmoji("[1047]"),
			Emojicon.setEmoji("[1048]"),
			Emojicon.setEmoji("[1049]"),
			Emojicon.setEmoji("[1050]"),
			Emojicon.setEmoji("[1051]"),
			Emojicon.setEmoji("[1052]"),
			Emojicon.setEmoji("[1053]"),
			Emojicon.setEmoji("[1054]"),
			Emojicon.setEmoji("[1055]"),
			Emojicon.setEmoji("[1056]"),
			Emojicon.setEmoji("[1100]"),
			Emojicon.setEmoji("[1100]"),
			Emojicon.setEmoji("[1100]"),
			Emojicon.setEmoji("[1111]")
	};
}
