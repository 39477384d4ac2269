/*
 * Shows the selectable theme colours in a three-column grid and applies the one the user taps. The
 * grid and its adapter are built in initViews before presenter.initData runs, so showThemeColors
 * finds the adapter in place. A tap saves the choice, has the application refresh its theme
 * colour, repaints this screen and then sends a local "action_themecolor" broadcast. The loading,
 * error and empty callbacks do nothing.
 */
package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.base.ui.contract.OnItemClickListener;
import com.torravel.foreign.system.model.ThemeColorModel;
import com.torravel.foreign.system.view.adapter.ThemeColorAdapter;
import com.dravanex.runcobo.R;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.client.core.system.view.contract.ThemeColorView;
import app.core.main.analytics.AnalyticsUtils;
import app.library.base.domain.util.sp.SpHelper;
import scale.app.core.settings.presentation.impl.ThemeColorPresenter;

public class ThemeColorActivity extends BaseActivity
        implements ThemeColorView {

    public static Intent newIntent(Context context) {
        return new Intent(context, ThemeColorActivity.class);
    }

    @BindView(R.id.themeColorRecyclerView)
    RecyclerView themeColorRecyclerView;
    ThemeColorAdapter themeColorAdapter;

    /**
     * Created with the activity and attached to it in initViews; this screen never detaches it.
     */
    ThemeColorPresenter presenter = new ThemeColorPresenter();

    @BindColor(R.color.list_divider_color)
    int divideLineColor;

    @Override
    protected int getLayoutId() {
        return R.layout.system_themecolor_set_fragment;
    }

    @Override
    protected void initViews() {
        AnalyticsUtils.trackEvent(this, "set_theme_color");
        // Three colour swatches per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        themeColorRecyclerView.setLayoutManager(layoutManager);
        presenter.attachView(this);
        themeColorAdapter = new ThemeColorAdapter(this);
        themeColorRecyclerView.setAdapter(themeColorAdapter);
        // The steps run in order: save the choice, refresh the application colour, repaint,
        // broadcast. initThemeColor and any broadcast receivers then read the new colour rather
        // than the old one.
        themeColorAdapter.setOnItemClickListener(new OnItemClickListener<ThemeColorModel>() {
            @Override
            public void onItemClick(int index, ThemeColorModel data) {
                SpHelper store = SpHelper.INSTANCE;
                store.put("theme_color", data.themeId, 0L, 1);
                // The tapped position is stored next to the theme id under its own key.
                store.put("sp_key_theme_color_index", index, 0L, 1);
                ((BaseApplication) getApplication()).refreshThemeColor();
                initThemeColor();
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("action_themecolor"));
            }
        });
        // Called last, after the adapter and click listener exist, so data the presenter hands
        // back is never shown in a null adapter.
        presenter.initData();
    }

    @Override
    public void showThemeColors(List<ThemeColorModel> models) {
        themeColorAdapter.setData(models);
    }

    @Override
    public void initThemeColor() {
        // Used both when the presenter asks for it and after each tap. Both the title bar
        // background and the adapter's selected swatch take the current getThemeColor value.
        getTitleBar().setTitle(getResources().getString(R.string.ThemeColorViewController_title))
                .setBackgroundColor(getThemeColor());
        themeColorAdapter.setSelectedColor(getThemeColor());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void showEmpty() {
    }
}
