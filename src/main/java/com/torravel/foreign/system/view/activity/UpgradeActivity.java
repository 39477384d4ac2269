/*
 * Shows an update prompt built from a VersionData passed in the intent. initViews reads that data,
 * finishing at once if it is missing, and fills in the text and button labels. Whether the update
 * is forced decides both the cancel label and what cancel does. Confirm opens the app's store
 * page. initTitleBar styles the two buttons with the theme colour.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.main.model.VersionData;
import com.dravanex.runcobo.R;

import common.lib.base.data.theme.manager.ThemeManager;
import app.common.ui.support.util.DensityUtils;

public class UpgradeActivity extends BaseActivity {

    public static Intent newIntent(Context context, VersionData versionData) {
        // The data travels under the key "alarmClockData", and initViews reads it back under the
        // same key.
        return new Intent(context, UpgradeActivity.class).putExtra("alarmClockData", versionData);
    }

    ThemeManager themeManager = ThemeManager.getInstance();

    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.progressTv)
    TextView progressTv;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.confirmBtn)
    Button confirmBtn;
    @BindView(R.id.buttonBar)
    LinearLayout buttonBar;
    @BindView(R.id.captionProgressBar)
    ProgressBar captionProgressBar;

    VersionData versionData;

    @Override
    protected int getLayoutId() {
        return R.layout.upgrade_activity;
    }

    @Override
    protected void initViews() {
        // Without this extra there is nothing to show, so the activity closes before any view is
        // filled in.
        versionData = getIntent().getParcelableExtra("alarmClockData");
        if (versionData == null) {
            finish();
            return;
        }
        contentTv.setText(versionData.content);
        // A forced update offers only "exit" in place of "not now", and onCancelClick follows the
        // same flag.
        if (versionData.forceUpdate) {
            cancelBtn.setText(getResources().getString(R.string.version_exit));
        } else {
            cancelBtn.setText(getResources().getString(R.string.version_not_update));
        }
        confirmBtn.setText(getResources().getString(R.string.version_upgrade_immediately));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent before rerunning initViews makes a second launch show the
        // new VersionData instead of the first one.
        setIntent(intent);
        initViews();
    }

    /**
     * 打开系统应用商店
     */
    public void openMarket() {
        // It tries a market: URI first and falls back to the web store page only when no activity
        // resolves it. If neither resolves, nothing opens, and any exception is swallowed.
        try {
            String str = "market://details?id=" + getPackageName();
            Intent localIntent = new Intent(
                    "android.intent.action.VIEW");
            localIntent.setData(Uri.parse(str));
            if (localIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(localIntent);
            } else {
                str = "https://play.google.com/store/apps/details?id=" + getPackageName();
                localIntent = new Intent(
                        "android.intent.action.VIEW");
                localIntent.setData(Uri.parse(str));
                if (localIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(localIntent);
                }
            }

        } catch (Exception localException) {
        }

    }

    @OnClick(R.id.cancelBtn)
    void onCancelClick() {
        // versionData is not null here, because initViews finishes the activity before the buttons
        // can be used when it is missing.
        if (versionData.forceUpdate) {
            Intent intent = new Intent(this, UpgradeActivity.class);
            // Clearing the task removes every activity in it. The new instance carries no extra,
            // so its initViews finishes it and the app is left.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {
            // On an optional update the prompt is skipped through VersionData and then closed.
            versionData.skip(this);
            finish();
        }
    }

    @OnClick(R.id.confirmBtn)
    void onConfirmClick() {
        openMarket();
    }

    @Override
    protected void initTitleBar() {
        // Cancel gets a white fill with a 1 dp theme-coloured outline, and confirm gets a solid
        // theme-coloured fill. Both have 5 dp corners, so the pair matches the current theme
        // colour.
        GradientDrawable st = new GradientDrawable();
        st.setColor(Color.WHITE);
        st.setStroke(DensityUtils.dpToPx(1), getThemeColor());
        st.setCornerRadius(DensityUtils.dpToPx(5));
        cancelBtn.setBackground(st);

        GradientDrawable cl = new GradientDrawable();
        cl.setColor(getThemeColor());
        cl.setCornerRadius(DensityUtils.dpToPx(5));
        confirmBtn.setBackground(cl);
    }
}
