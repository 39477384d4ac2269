package com.torravel.health.clubcircle.apiresult;

/**
 * An image of a post or feedback: the address of the picture and of its thumbnail.
 */
public class ImageData {
    public final String url;
    public final String thumbnailUrl;

    public ImageData(String url, String thumbnailUrl) {
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
    }
}
