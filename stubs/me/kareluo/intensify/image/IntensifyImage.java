// Stand-in for the IntensifyImageView library (me.kareluo.intensify:image), which the registry
// doesn't serve: the listener type its image view reports taps with.
package me.kareluo.intensify.image;

public interface IntensifyImage {

    interface OnSingleTapListener {
        /** inside: whether the tap fell on the picture. */
        void onSingleTap(boolean inside);
    }
}
