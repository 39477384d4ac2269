package com.torravel.health.clubcircle.apiresult;

/**
 * An image of a post or feedback: the address of the picture and of its thumbnail, and its size
 * in pixels once known (0 until the picture is loaded).
 */
public class ImageData {
    public final String url;
    public final String thumbnailUrl;
    public int imageWidth;
    public int imageHeight;

    public ImageData(String url, String thumbnailUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getImageUrl() {
        return url;
    }
}
