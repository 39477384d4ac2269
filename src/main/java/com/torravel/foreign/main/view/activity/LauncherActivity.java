/*
 * Launch screen that shows an image supplied by LauncherPresenter and, once the presenter supplies
 * a link, opens that link in an external viewer on tap. initViews clears the presenter's ad-opened
 * flag, calls LaunchHelper.prepare, attaches this activity as the presenter's view and starts it;
 * the presenter then calls back through showImage, openPage and onImageClickUrl. The flag is set
 * true when the link is opened and cleared again on every resume. A copy started from the launcher
 * on top of an existing task finishes itself, and Back is ignored.
 */
package com.torravel.foreign.main.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torravel.foreign.base.launch.LaunchHelper;
import com.torravel.foreign.other.image.ImageUtils;
import com.torravel.foreign.server.ServerHelper;
import com.dravanex.runcobo.R;
import com.yolanda.health.qnbaselibrary.utils.WindowUtils;

import lib.app.common.launcher.presenter.LauncherPresenter;
import lib.app.common.launcher.view.contract.LauncherView;
import app.core.common.base.util.language.LanguageUtils.LanguageType;
import app.library.base.domain.util.sp.SpHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.torravel.foreign.base.view.activity.BaseActivity;

public class LauncherActivity extends BaseActivity implements LauncherView {
    @BindView(R.id.imageView)
    ImageView imageView;
    LauncherPresenter presenter = new LauncherPresenter();

    @Override
    public void openPage(final String mImageUrl) {
        // Posted to the UI thread so the presenter may call from any thread; the null check skips
        // the image when imageView is not bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(mImageUrl, imageView);
                }
            }
        });
    }

    /**
     * The launch screen comes before any sign-in.
     */
    @Override
    public boolean getNeedLogin() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.launcher_activity;
    }

    @Override
    protected void initViews() {
        presenter.setAdOpened(false);
        LaunchHelper.prepare();
        // Attached before start, so any callback made during start already has a view.
        presenter.attachView(this);
        presenter.start();

        String language = SpHelper.getString("sp_key_language", "");
        // Only for a stored Arabic code: an empty WebView with no horizontal scrollbar is inserted
        // as the first child of root_ll, and nothing is loaded into it here.
        if (language.equals(LanguageType.ARABIC_TRAD_TYPE.languageCode) || language.equals("ar")) {
            LinearLayout linearLayout = (LinearLayout) this.findViewById(R.id.root_ll);
            WebView webView = new WebView(this);
            webView.setHorizontalScrollBarEnabled(false);
            linearLayout.addView(webView, 0);
        }

        ServerHelper.Companion.start(this,false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the app already has a task and this copy came from the launcher icon (MAIN action,
        // LAUNCHER category), it closes at once, so the existing task is shown instead of the
        // launch screen starting over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        // Cleared before super.onResume, so coming back from the opened link starts with the flag
        // false.
        presenter.setAdOpened(false);
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowUtils.adjustWindow(this);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar
                .with(this).transparentBar()
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void showImage(final String imgUrl) {

        // Same UI-thread hand-off and null check as openPage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageView != null) {
                    ImageUtils.displayImage(imgUrl, imageView);
                }
            }
        });

    }

    @Override
    public void onImageClickUrl(final String onClickUrl) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Handler is created inside onClick on the main thread, so the view intent
                // starts on a later pass of the main loop, and the flag is set right after
                // startActivity.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent qnIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(onClickUrl));
                        startActivity(qnIntent);
                        presenter.setAdOpened(true);
                    }
                });

            }
        });

    }
    @Override
    public void onBackPressed() {
        // back键不退出activity
    }

}
