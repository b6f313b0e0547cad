/*
 * Turns bracket codes such as "[1000]" inside a Spannable into inline images. A static map ties
 * each six-character code to a drawable. addEmojiconsInRange first clears every EmojiconSpan
 * already on the text, then scans the chosen range and attaches a new EmojiconSpan wherever a
 * six-character bracketed token is a key of the map. addEmojicons scans the whole text.
 */
package com.garnelio.forum.emojicon;

import android.content.Context;
import android.text.Spannable;
import android.util.SparseIntArray;

import com.garnelio.main.R;

import java.util.HashMap;

public final class EmojiconHandler {

    /**
     * Filled once when the class loads. Its keys are exactly the six-character tokens the scanner
     * cuts out, so a code of any other length can never match.
     */
    final static HashMap<String, Integer> emojiResourceMap = new HashMap<String, Integer>();

    static {
        //表情代码到图片资源的映射
        emojiResourceMap.put("[1000]", R.drawable.emoji_1f60a);
        emojiResourceMap.put("[1001]", R.drawable.emoji_1f60b);
        emojiResourceMap.put("[1002]", R.drawable.emoji_1f60c);
        emojiResourceMap.put("[1003]", R.drawable.emoji_1f60d);
        emojiResourceMap.put("[1004]", R.drawable.emoji_1f60e);
        emojiResourceMap.put("[1005]", R.drawable.emoji_1f60f);
        emojiResourceMap.put("[1006]", R.drawable.emoji_1f61a);
        emojiResourceMap.put("[1007]", R.drawable.emoji_1f61b);
        emojiResourceMap.put("[1008]", R.drawable.emoji_1f61c);
        emojiResourceMap.put("[1009]", R.drawable.emoji_1f61d);
        emojiResourceMap.put("[1010]", R.drawable.emoji_1f61e);
        emojiResourceMap.put("[1011]", R.drawable.emoji_1f61f);

        emojiResourceMap.put("[1012]", R.drawable.emoji_1f62a);
        emojiResourceMap.put("[1013]", R.drawable.emoji_1f62b);
        emojiResourceMap.put("[1014]", R.drawable.emoji_1f62c);
        emojiResourceMap.put("[1015]", R.drawable.emoji_1f62d);
        emojiResourceMap.put("[1016]", R.drawable.emoji_1f62e);
        emojiResourceMap.put("[1017]", R.drawable.emoji_1f62f);
        emojiResourceMap.put("[1018]", R.drawable.emoji_1f600);
        emojiResourceMap.put("[1019]", R.drawable.emoji_1f601);
        emojiResourceMap.put("[1020]", R.drawable.emoji_1f602);
        emojiResourceMap.put("[1021]", R.drawable.emoji_1f603);
        emojiResourceMap.put("[1022]", R.drawable.emoji_1f604);
        emojiResourceMap.put("[1023]", R.drawable.emoji_1f605);
        emojiResourceMap.put("[1024]", R.drawable.emoji_1f606);
        emojiResourceMap.put("[1025]", R.drawable.emoji_1f607);
        emojiResourceMap.put("[1026]", R.drawable.emoji_1f608);
        emojiResourceMap.put("[1027]", R.drawable.emoji_1f609);
        emojiResourceMap.put("[1028]", R.drawable.emoji_1f610);
        emojiResourceMap.put("[1029]", R.drawable.emoji_1f611);
        emojiResourceMap.put("[1030]", R.drawable.emoji_1f612);
        emojiResourceMap.put("[1031]", R.drawable.emoji_1f613);
        emojiResourceMap.put("[1032]", R.drawable.emoji_1f614);
        emojiResourceMap.put("[1033]", R.drawable.emoji_1f615);
        emojiResourceMap.put("[1034]", R.drawable.emoji_1f616);
        emojiResourceMap.put("[1035]", R.drawable.emoji_1f617);
        emojiResourceMap.put("[1036]", R.drawable.emoji_1f618);
        emojiResourceMap.put("[1037]", R.drawable.emoji_1f619);
        emojiResourceMap.put("[1038]", R.drawable.emoji_1f622);
        emojiResourceMap.put("[1039]", R.drawable.emoji_1f621);
        emojiResourceMap.put("[1040]", R.drawable.emoji_1f620);
        emojiResourceMap.put("[1041]", R.drawable.emoji_1f623);
        emojiResourceMap.put("[1042]", R.drawable.emoji_1f624);
        emojiResourceMap.put("[1043]", R.drawable.emoji_1f625);
        emojiResourceMap.put("[1044]", R.drawable.emoji_1f626);
        emojiResourceMap.put("[1045]", R.drawable.emoji_1f627);
        emojiResourceMap.put("[1046]", R.drawable.emoji_1f628);
        emojiResourceMap.put("[1047]", R.drawable.emoji_1f629);
        emojiResourceMap.put("[1048]", R.drawable.emoji_1f630);
        emojiResourceMap.put("[1049]", R.drawable.emoji_1f631);
        emojiResourceMap.put("[1050]", R.drawable.emoji_1f632);
        emojiResourceMap.put("[1051]", R.drawable.emoji_1f633);
        emojiResourceMap.put("[1052]", R.drawable.emoji_1f634);
        emojiResourceMap.put("[1053]", R.drawable.emoji_1f635);
        emojiResourceMap.put("[1054]", R.drawable.emoji_1f636);
        emojiResourceMap.put("[1055]", R.drawable.emoji_1f637);
        emojiResourceMap.put("[1056]", R.drawable.emoji_263a);
        // "[1111]" is the backspace entry that every picker page ends with, and "[1100]" fills the
        // unused slots of the third page.
        emojiResourceMap.put("[1111]", R.drawable.emojicon_delete);
        emojiResourceMap.put("[1100]", R.drawable.forumlist_sort_n);
    }

    private static final SparseIntArray codeIndexMap = new SparseIntArray(471);

    private EmojiconHandler() {
    }

    /**
     *
     *看看表情是不是私有
     */
    private static boolean isPrivateUseChar(char c) {
        return (c >> 12) == 0xe;
    }

    /**
     * Returns 0 for a code that is not in the map; the caller's resource_id > 0 test treats that
     * as no match.
     */
    private static int lookupResource(Context context, String key) {
        Integer resource = emojiResourceMap.get(key);
        return resource == null ? 0 : resource;
    }

    private static int getCodeIndex(char rawCode) {
        return codeIndexMap.get(rawCode);
    }

    /**
     * A length of -1 means no limit, so the whole text from index 0 is processed.
     */
    public static void addEmojicons(Context context, Spannable text, int emojiconSize){
        addEmojiconsInRange(context, text, emojiconSize, 0, -1);
    }

    /**
     * Add emoji icons to text
     * 为文本添加表情
     **/
    public static void addEmojiconsInRange(Context context, Spannable text,
                                           int emojiconSize, int offset, int length) {
        int realTextLength = text.length();

        // Moves the scan end in only for a non-negative length that stops short of the text end.
        // Example: with a text of length 20, offset 2 and length 10 give an end of 12; a length of
        // -1, or of 18 or more, keeps the end at 20.
        if (length >= 0 && length < (realTextLength - offset)) {
            realTextLength = offset + length;
        }

        // Every EmojiconSpan in the whole text is removed, not only those in the range. Repeated
        // calls, one per edit, therefore never stack spans, and a deleted or altered code loses
        // its image; spans outside the scanned range are lost as well.
        EmojiconSpan[] oldSpans = text.getSpans(0, text.length(), EmojiconSpan.class);
        for (EmojiconSpan oSp : oldSpans) {
            text.removeSpan(oSp);
        }

        int i = offset;
        int skip;
        while (i < realTextLength) {
            //[1000]
            skip = 1;
            // A token is '[' at i and ']' at i+5, with all six characters before the scan end; a
            // token that straddles the end is not matched. Example: in "ab[1003]c", i=2 matches
            // "[1003]", then i jumps to 8.
            if (text.charAt(i) == '[' && i + 6 <= realTextLength && text.charAt((i + 6) - 1) == ']') {
                char[] EmojiStrUnicode = new char[6];
                for (int j = i; j < i + 6; j++) {
                    //1 0 0 0
                    EmojiStrUnicode[j - i] = text.charAt(j);
                }
                int resource_id = lookupResource(context, new String(EmojiStrUnicode));
                // Unknown codes add no span.
                if (resource_id > 0) {
                    Object span = new EmojiconSpan(context, resource_id, emojiconSize);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the code out of the
                    // image span.
                    text.setSpan(span, i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The scan advances six characters even for an unknown bracket token, so nothing
                // inside it is examined again.
                skip = 6;
            }
            i += skip;
        }
    }

}
