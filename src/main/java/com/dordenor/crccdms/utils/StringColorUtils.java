/*
 * Builds a spannable copy of a text in which every occurrence of a keyword gets a foreground
 * colour span.
 */
package com.dordenor.crccdms.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 关键字高亮
 */
public class StringColorUtils {

    /**
     * 把 text 中每处 keyword 标为 color
     */
    public static CharSequence findSearch(int color, String text, String keyword) {
        SpannableString s = new SpannableString(text);
        // An empty or null keyword returns the plain copy, because searching for an empty string
        // would match at the same index forever.
        if (TextUtils.isEmpty(keyword)) {
            return s;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            s.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after the match, so matches never overlap: "aa" in "aaaa" colours
            // 0-2 and 2-4.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return s;
    }
}
