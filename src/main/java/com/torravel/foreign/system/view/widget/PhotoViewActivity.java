/*
 * newRectIntent records each thumbnail's on-screen rectangle next to its URL and the starting
 * index. onCreate turns these into one PhotoContainerFragment per URL in a ViewPager.
 * createFadeAnimator and ensureBackgroundDrawable share one black ColorDrawable set as the window
 * background, and its alpha is what fades. On back, a page still showing its photo gets a fade to
 * clear through closePhoto, and the activity finishes when that fade ends.
 */
package com.torravel.foreign.system.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravanex.runcobo.R;
import com.torravel.foreign.system.view.widget.gallery.AnimationRect;
import com.torravel.foreign.system.view.widget.gallery.PhotoContainerFragment;
import com.torravel.foreign.system.view.widget.gallery.PhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The gallery: the pictures side by side on pages, opening on the one tapped, grown out of its
 * thumbnail on a black background that fades in, and shrunk back into it when closed.
 */
public class PhotoViewActivity extends FragmentActivity {

    /**
     * Extra keys shared by newRectIntent, which writes them, and onCreate, which reads them.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_RECTS = "rects";
    private static final String EXTRA_INDEX = "index";

    /**
     * Stays null until ensureBackgroundDrawable runs; both animators work on this one drawable.
     */
    private ColorDrawable background;
    private ViewPager pager;

    /** urls and views in the same order; index: the one to open on. */
    public static Intent newRectIntent(Context context, ArrayList<String> urls, List<ImageView> views, int index) {
        // Rects are built in the order of the views, so rect i belongs to URL i. Pages past the
        // end of the views get no rect.
        ArrayList<AnimationRect> rects = new ArrayList<>();
        for (ImageView view : views) {
            rects.add(AnimationRect.buildFromImageView(view));
        }
        return new Intent(context, PhotoViewActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, urls)
                .putParcelableArrayListExtra(EXTRA_RECTS, rects)
                .putExtra(EXTRA_INDEX, index);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        final ArrayList<AnimationRect> rects = getIntent().getParcelableArrayListExtra(EXTRA_RECTS);
        final int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        pager = new ViewPager(this);
        // A ViewPager holding fragments needs an id for adding them and restoring their state.
        pager.setId(R.id.galleryPager);
        setContentView(pager);
        // With this behaviour only the current page is resumed, which is what onBackPressed relies
        // on to find it.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                AnimationRect rect = rects != null && position < rects.size() ? rects.get(position) : null;
                // Only the starting page of a fresh launch is flagged as the opened one. After
                // recreation no page is, and the flag goes into both of the two arguments.
                boolean opened = position == index && savedInstanceState == null;
                return PhotoContainerFragment.newInstance(urls.get(position), rect, opened, opened, false);
            }

            @Override
            public int getCount() {
                // With no URLs in the intent, the pager has no pages.
                return urls == null ? 0 : urls.size();
            }
        });
        // ViewPager clamps an index beyond the pages to the nearest one.
        pager.setCurrentItem(index);
    }

    /** The background fading in, from clear to black. */
    public ObjectAnimator createFadeAnimator() {
        ensureBackgroundDrawable();
        // Starts from clear on every call, so the fade-in always begins at alpha 0 even if the
        // background was shown before.
        background.setAlpha(0);
        // Alpha climbs from 0 to 255 over the photo animation's duration.
        return ObjectAnimator.ofInt(background, "alpha", 0, 255).setDuration(PhotoFragment.ANIMATION_DURATION_MS);
    }

    /** Puts the black background behind the pages, once. */
    public void ensureBackgroundDrawable() {
        if (background == null) {
            background = new ColorDrawable(Color.BLACK);
            // Set as the window background, it shows behind the pager.
            getWindow().setBackgroundDrawable(background);
        }
    }

    @Override
    public void onBackPressed() {
        // A first guess by tag. The loop below replaces it with any resumed
        // PhotoContainerFragment, which under BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT is the current
        // page.
        Fragment page = getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PhotoContainerFragment && fragment.isResumed()) {
                page = fragment;
            }
        }
        if (page instanceof PhotoContainerFragment && ((PhotoContainerFragment) page).isShowingPhoto()) {
            ensureBackgroundDrawable();
            // Fades from the current alpha, so a back press during the fade-in goes down from
            // where it is rather than jumping to black first.
            ObjectAnimator fadeOut = ObjectAnimator.ofInt(background, "alpha", background.getAlpha(), 0)
                    .setDuration(PhotoFragment.ANIMATION_DURATION_MS);
            fadeOut.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // Finishing waits for the fade's end, so the page's closing runs on screen.
                    finish();
                }
            });
            ((PhotoContainerFragment) page).closePhoto(fadeOut);
        } else {
            // No page is showing a photo, so there is nothing to shrink back and the activity
            // closes at once.
            finish();
        }
    }
}
