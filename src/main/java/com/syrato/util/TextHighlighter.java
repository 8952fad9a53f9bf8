/*
 * Formats one string resource with another as its argument, then colors that argument blue in the
 * result.
 */
package com.syrato.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextHighlighter {
    public static CharSequence formatHighlighted(Context context, int textResId, int highlightedTextResId) {
        String highlightedText = context.getString(highlightedTextResId);
        String template = context.getString(textResId, highlightedText);
        // indexOf finds the first occurrence, so if the template text already contains the
        // argument earlier, that copy is the one colored; if it's absent, the assertion fails.
        int index = template.indexOf(highlightedText);
        Debug.assertTrue(index >= 0);

        SpannableString result = new SpannableString(template);
        result.setSpan(new ForegroundColorSpan(Color.BLUE), index, index + highlightedText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return result;
    }
}
