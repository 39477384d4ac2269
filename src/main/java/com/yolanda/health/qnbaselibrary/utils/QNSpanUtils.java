package com.yolanda.health.qnbaselibrary.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/** Text spans of the app's value displays: a highlighted part, smaller unit labels. */
public final class QNSpanUtils {

    private QNSpanUtils() {
    }

    /** The text in textColor, its first occurrence of part in highlightColor. */
    public static SpannableString highlightText(String text, String part, int textColor, int highlightColor) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(textColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = part == null || part.isEmpty() ? -1 : text.indexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(highlightColor), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Each occurrence of the units in the text shown in color at unitSize sp. */
    public static SpannableString spanUnits(String text, String[] units, int color, int unitSize) {
        SpannableString span = new SpannableString(text);
        for (String unit : units) {
            for (int i = text.indexOf(unit); i >= 0; i = text.indexOf(unit, i + unit.length())) {
                span.setSpan(new ForegroundColorSpan(color), i, i + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(unitSize, true), i, i + unit.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /** The value at valueSize sp followed by its unit at unitSize sp. */
    public static SpannableString spanValueWithUnit(String value, String unit, int valueSize, int unitSize) {
        SpannableString span = new SpannableString(value + unit);
        span.setSpan(new AbsoluteSizeSpan(valueSize, true), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(unitSize, true), value.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
