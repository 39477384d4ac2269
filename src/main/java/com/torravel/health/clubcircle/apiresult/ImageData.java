package com.torravel.health.clubcircle.apiresult;

/** An image of a post or a feedback: the picture and its thumbnail. */
public class ImageData {
    public final String url;
    public final String thumbUrl;

    public ImageData(String url, String thumbUrl) {
        this.url = url;
        this.thumbUrl = thumbUrl;
    }
}
