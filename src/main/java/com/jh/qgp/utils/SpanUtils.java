/*
 * Builds styled text in one SpannableStringBuilder. append marks where the new piece starts, and
 * each style call spans from there to the current end, so several styles can stack on the same
 * piece. Calls chain and end with create().
 */
package com.jh.qgp.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds a styled text for a TextView: each style call applies to the text appended last;
 * create() sets the result on the view.
 */
public class SpanUtils {

    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the piece appended last; style calls use it as the span's beginning.
     */
    private int start;

    protected SpanUtils(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    public SpanUtils append(CharSequence text) {
        // start is taken before appending. Appending Hi then World gives start 2, so a later
        // setBold covers only World (2 to 7).
        start = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    private SpanUtils span(Object what) {
        // Exclusive at both ends, so text appended right after the piece does not take on its
        // style.
        builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtils setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtils setUnderline() {
        return span(new UnderlineSpan());
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    /**
     * When isSp is false, size is taken as pixels. When it is true, sp is converted to px and
     * rounded: 14 sp at density 2 with normal font scale gives 28 px.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        if (!isSp) {
            return span(new AbsoluteSizeSpan(size));
        }
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                textView.getResources().getDisplayMetrics());
        return span(new AbsoluteSizeSpan(Math.round(px)));
    }

    /**
     * Can be called again after more appends to put the whole text so far on the view.
     */
    public SpannableStringBuilder create() {
        textView.setText(builder);
        return builder;
    }
}
