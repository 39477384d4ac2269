/*
 * Collects display settings for a BubbleSeekBar through chained setters that each return the
 * builder, then passes itself to the seek bar's config method in applyConfig. Getters return the
 * stored values. Setters whose names mention dp or sp convert to pixels with DensityUtils when
 * called, so the getters return pixels. Several setters write more than one field (setMin,
 * setThumbColors, setColors), so when calls overlap, the later one wins. The fields are
 * package-private, so other classes in this package can also read or write them without going
 * through the setters.
 */
package com.torravel.foreign.wrist.widget;

import androidx.annotation.IntRange;
import androidx.annotation.ColorInt;

import app.common.ui.support.util.DensityUtils;

public class ConfigBuilder {
    /**
     * This is the only destination of the collected settings, and it is reached through
     * applyConfig.
     */
    private BubbleSeekBar seekBar;

    /**
     * Any field with no setter call keeps the Java default of 0 or false. For example, maxValue
     * stays 0 unless setMax is called.
     */
    float minValue;
    float maxValue;
    float progress;
    boolean touchToSeek;
    int thumbColor;
    int sectionTextColor;
    int sectionCount;
    boolean showSectionMarks;
    boolean showSectionText;
    /**
     * This field holds the pixel result of DensityUtils.dpToPx, not a dp value.
     */
    int sectionTextSizeDp;
    int sectionTextSize;
    boolean showProgressText;
    int position;
    int interval;
    boolean showThumbText;
    boolean showBubble;
    /**
     * showBubble, hideBubble and alwaysShowBubble are separate flags, and the builder does not
     * reconcile them, so any combination can be set.
     */
    boolean hideBubble;
    boolean alwaysShowBubble;
    int bubbleColor;
    int textColor;
    int bubbleTextSize;
    int trackColor;
    int secondTrackColor;
    int trackTextColor;
    int trackSize;
    int secondTrackSize;
    int thumbSize;
    int thumbTextSize;
    boolean showBubbleOnTouch;

    /**
     * The constructor is package-private, so only code in this package can create a builder for a
     * seek bar.
     */
    ConfigBuilder(BubbleSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    /**
     * setMin also moves progress to the new minimum. For example, setProgress(5).setMin(0) leaves
     * progress at 0, so call setProgress after setMin.
     */
    public ConfigBuilder setMin(float min) {
        this.minValue = min;
        this.progress = min;
        return this;
    }

    public ConfigBuilder setMax(float max) {
        this.maxValue = max;
        return this;
    }

    public ConfigBuilder setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public ConfigBuilder touchToSeek() {
        this.touchToSeek = true;
        return this;
    }

    /**
     * The section text color follows the thumb color; calling setSectionTextColor afterwards
     * overrides it.
     */
    public ConfigBuilder setThumbColors(@ColorInt int thumbColor) {
        this.thumbColor = thumbColor;
        this.sectionTextColor = thumbColor;
        return this;
    }

    /**
     * Stores DensityUtils.dpToPx of the argument, so the getter returns the converted value. The
     * other Dp and sp setters work the same way.
     */
    public ConfigBuilder setThumbSizeDp(int thumbSize) {
        this.thumbSize = DensityUtils.dpToPx(thumbSize);
        return this;
    }

    public ConfigBuilder showSectionMarks() {
        this.showSectionMarks = true;
        return this;
    }

    public ConfigBuilder setSectionCount(@IntRange(from = 1) int sectionCount) {
        this.sectionCount = sectionCount;
        return this;
    }

    public ConfigBuilder setSectionTextColor(@ColorInt int color) {
        this.sectionTextColor = color;
        return this;
    }

    public ConfigBuilder setSectionTextSizeDp(int textSizeDp) {
        this.sectionTextSizeDp = DensityUtils.dpToPx(textSizeDp);
        return this;
    }

    public ConfigBuilder showSectionNumbers() {
        this.showSectionText = true;
        return this;
    }

    public ConfigBuilder showProgressText() {
        this.showProgressText = true;
        return this;
    }

    public ConfigBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public ConfigBuilder setInterval(@IntRange(from = 1) int interval) {
        this.interval = interval;
        return this;
    }

    public ConfigBuilder showThumbText() {
        this.showThumbText = true;
        return this;
    }

    public ConfigBuilder showBubbleOnTouch() {
        this.showBubbleOnTouch = true;
        return this;
    }

    public ConfigBuilder showBubble() {
        this.showBubble = true;
        return this;
    }

    public ConfigBuilder hideBubble() {
        this.hideBubble = true;
        return this;
    }

    public ConfigBuilder showAlwaysBubble() {
        this.alwaysShowBubble = true;
        return this;
    }

    /**
     * This sets the bubble, track, second track and text colors together. A later specific setter
     * overrides one of them: setColors(red).setTrackColor(blue) leaves only the track blue.
     */
    public ConfigBuilder setColors(@ColorInt int color) {
        this.bubbleColor = color;
        this.trackColor = color;
        this.secondTrackColor = color;
        this.textColor = color;
        return this;
    }

    public ConfigBuilder setTextColor(@ColorInt int color) {
        this.textColor = color;
        return this;
    }

    public ConfigBuilder setBubbleTextSize(int textSizeSp) {
        // The conversion happens at call time with the current display metrics, so the getter
        // returns pixels.
        this.bubbleTextSize = DensityUtils.spToPx(textSizeSp);
        return this;
    }

    public ConfigBuilder setSectionTextSize(int textSizeSp) {
        this.sectionTextSize = DensityUtils.spToPx(textSizeSp);
        return this;
    }

    public ConfigBuilder setTrackTextColor(@ColorInt int color) {
        this.trackTextColor = color;
        return this;
    }

    public ConfigBuilder setTrackColor(@ColorInt int colorTrack) {
        this.trackColor = colorTrack;
        return this;
    }

    public ConfigBuilder setSecondTrackColor(@ColorInt int colorSecondTrack) {
        this.secondTrackColor = colorSecondTrack;
        return this;
    }

    public ConfigBuilder setTrackSizeDp(int sizeDp) {
        this.trackSize = DensityUtils.dpToPx(sizeDp);
        return this;
    }

    public ConfigBuilder setSecondTrackSizeDp(int sizeDp) {
        this.secondTrackSize = DensityUtils.dpToPx(sizeDp);
        return this;
    }

    public ConfigBuilder setThumbTextSize(int textSizeSp) {
        this.thumbTextSize = DensityUtils.spToPx(textSizeSp);
        return this;
    }

    public boolean isAlwaysShowBubble() {
        return alwaysShowBubble;
    }


    public boolean isShowSectionText() {
        return showSectionText;
    }

    public boolean isShowProgressText() {
        return showProgressText;
    }

    public boolean isTouchToSeek() {
        return touchToSeek;
    }

    public boolean isShowSectionMarks() {
        return showSectionMarks;
    }


    public boolean isShowBubbleOnTouch() {
        return showBubbleOnTouch;
    }

    public boolean isShowThumbText() {
        return showThumbText;
    }

    /**
     * Setter calls change only this builder; the seek bar sees them only through this config call.
     */
    public void applyConfig() {
        seekBar.config(this);
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBubbleTextSize() {
        return bubbleTextSize;
    }

    public int getTrackTextColor() {
        return trackTextColor;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public int getBubbleColor() {
        return bubbleColor;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getSectionTextColor() {
        return sectionTextColor;
    }

    public int getInterval() {
        return interval;
    }

    public int getPosition() {
        return position;
    }

    public int getThumbColor() {
        return thumbColor;
    }

    public int getTrackColor() {
        return trackColor;
    }

    public float getProgress() {
        return progress;
    }

    public int getSecondTrackSize() {
        return secondTrackSize;
    }

    /**
     * The stored value is already in pixels (see setSectionTextSizeDp).
     */
    public int getSectionTextSizeDp() {
        return sectionTextSizeDp;
    }

    public int getSectionTextSize() {
        return sectionTextSize;
    }

    public int getThumbSize() {
        return thumbSize;
    }

    public int getSecondTrackColor() {
        return secondTrackColor;
    }

    public int getThumbTextSize() {
        return thumbTextSize;
    }

    public boolean isHideBubble() {
        return hideBubble;
    }

    public boolean isShowBubble() {
        return showBubble;
    }
}
