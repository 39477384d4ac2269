package com.torravel.foreign.main.model;

import java.io.Serializable;

/**
 * One hole in a guide mask and the picture drawn beside it: a circle (x, y is the top-left of its
 * bounding square) or a rectangle, in pixels, and the image's resource and left/top position.
 */
public class MaskDataModel implements Serializable {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_RECT = 1;

    public int type;
    public int x;
    public int y;
    public int radius;
    public int width;
    public int height;
    public int imageRes;
    public int[] position;
}
