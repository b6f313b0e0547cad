/*
 * Shrinks a text view's text to about two lines that end in a "look more" icon, or restores the
 * full text, once the view has been laid out and so has a width. The view's tag records which form
 * is showing: true after ellipsizing, false after restoring, so each run flips it. The listener
 * removes itself at the end, so each registration acts on a single layout pass.
 */
package com.garnelio.girdgame;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.garnelio.main.R;

class EllipsizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final TextView textView;
    private final String fullText;
    final GridGameInfoActivity activity;

    EllipsizeLayoutListener(GridGameInfoActivity activity1,TextView textview, String str) {
        activity = activity1;
        textView = textview;
        fullText = str;
    }

    @Override
    public void onGlobalLayout() {
        // the tag toggles between the full text and the two-line ellipsized text
        boolean flag = false;
        // A null tag and a false tag both leave flag false, so the first run always ellipsizes.
        if(textView.getTag() != null && !textView.getTag().equals(false)){
            flag = (Boolean)textView.getTag();
        }
        if(flag){
            textView.setTag(false);
            textView.setText(fullText);
        }else{
            textView.setTag(true);

            int paddingLeft = textView.getPaddingLeft();
            int paddingRight = textView.getPaddingRight();
            TextPaint paint = textView.getPaint();
            float suffixIconWidth = textView.getTextSize() * 2.0f;
            // Two lines of content width minus room for the icon: a 500 px view with 20 px padding
            // on each side and 40 px text gives (460 * 2) - 80 = 840 px.
            float availableTextWidth = (textView.getWidth() - paddingLeft - paddingRight) * 2 - suffixIconWidth;
            CharSequence ellipsized = TextUtils.ellipsize(fullText, paint, availableTextWidth, TextUtils.TruncateAt.END);
            if (ellipsized.length() < fullText.length()) {
                // the trailing "." is replaced by the "look more" icon
                String textWithIcon = ellipsized + ".";
                SpannableStringBuilder ssb = new SpannableStringBuilder(textWithIcon);
                Drawable drawable = activity.getResources().getDrawable(R.drawable.game_info_lookmore);

                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                // The image span covers only the appended final character, so the icon sits
                // directly after the ellipsis.
                ssb.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), textWithIcon.length() - 1,
                        textWithIcon.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                textView.setText(ssb);
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                textView.setText(fullText);
            }
        }

        // removeOnGlobalLayoutListener exists only from API 16; older versions use the earlier
        // method name.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }else{
            textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
