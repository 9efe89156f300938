/*
 * Builds SpannableStrings that color keywords, make them clickable, or put an image before them.
 * The literal-keyword methods share indexes, which scans the plain string for non-overlapping
 * occurrences. Each match gets its own ForegroundColorSpan with SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * inserted at a span's edge is not colored. setRedKeyWord instead walks the matches of a regex.
 * Null text becomes an empty string rather than failing.
 */
package cn.cytaria.framework.utils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键字着色、可点击和图片 span。关键字按字面匹配（setRedKeyWord 按正则），每处出现都处理。
 */
public class SpanableHelper {
    /**
     * Parsed once when the class loads; the keyword helpers pass these as the color argument.
     */
    public static final int BLUE = Color.parseColor("#3F7BF6");
    public static final int ORANGE = Color.parseColor("#FF7A2F");
    public static final int RED = Color.parseColor("#F95939");

    private SpanableHelper() {
    }

    public static SpannableString setBlueKeyWord(CharSequence text, String... keys) {
        return setLightKeyWord(BLUE, text, keys);
    }

    public static SpannableString setOrangeKeyWord(CharSequence text, String... keys) {
        return setLightKeyWord(ORANGE, text, keys);
    }

    /**
     * regex 匹配到的部分标红（如 "\\*" 把必填星号标红）。
     */
    public static SpannableString setRedKeyWord(CharSequence text, String regex) {
        SpannableString ss = SpannableString.valueOf(text == null ? "" : text);
        // The pattern is compiled on every call, and each find() result gets a new red span, so
        // every match in the string is colored.
        Matcher m = Pattern.compile(regex).matcher(ss);
        while (m.find()) {
            ss.setSpan(new ForegroundColorSpan(RED), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString setLightKeyWord(int color, CharSequence text, String... keys) {
        SpannableString ss = SpannableString.valueOf(text == null ? "" : text);
        // A null keys array gives no spans, and indexes returns nothing for a null or empty key,
        // so key.length() below is only reached for real keys.
        if (keys != null) {
            for (String key : keys) {
                for (int start : indexes(ss.toString(), key)) {
                    // The span runs from start to start plus the key length: in "a-b-a" with key
                    // "a" the spans cover [0,1) and [4,5).
                    ss.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

    /**
     * 关键字可点击，并着色。
     */
    public static <T extends Spannable> T setKeyWordClickable(T ss, String key, int color, ClickableSpan span) {
        // The input Spannable is changed in place and returned, so T lets a SpannableStringBuilder
        // come back typed as itself. A fresh color span is made per occurrence, while the one
        // ClickableSpan object passed in is handed to setSpan for every occurrence.
        for (int start : indexes(ss.toString(), key)) {
            ss.setSpan(span, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * 在 text 中 key 之前放一个图片（边长 sizeDp 像素按 dp 计）。
     */
    public static SpannableString setImageSpan(Drawable drawable, String text, String key, int sizeDp) {
        SpannableString ss = new SpannableString(text);
        // Only the first occurrence of key counts.
        int index = text.indexOf(key);
        // The image span covers the single character just before key (index - 1 to index), so a
        // key at position 0, a missing key or a null drawable leaves the text plain.
        if (drawable != null && index > 0) {
            float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds: sizeDp 16 at density 3.0 gives 48.5, so 48 px
            // square.
            int size = (int) (sizeDp * density + 0.5f);
            drawable.setBounds(0, 0, size, size);
            ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    private static java.util.List<Integer> indexes(String text, String key) {
        java.util.List<Integer> list = new java.util.ArrayList<>();
        if (key == null || key.isEmpty()) {
            return list;
        }
        // Searching resumes after the end of each match, so matches never overlap: in "aaaa" with
        // key "aa" the result is [0, 2], not [0, 1, 2].
        int i = text.indexOf(key);
        while (i >= 0) {
            list.add(i);
            i = text.indexOf(key, i + key.length());
        }
        return list;
    }
}
