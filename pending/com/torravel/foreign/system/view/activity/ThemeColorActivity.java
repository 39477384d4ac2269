package com.torravel.foreign.system.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.base.ui.activity.BaseActivity;
import com.torravel.foreign.base.ui.adapter.OnItemClickListener;
import com.torravel.foreign.system.model.ThemeColorModel;
import com.torravel.foreign.system.view.adapter.ThemeColorAdapter;
import com.dravanex.runcobo.R;

import java.util.List;

import common.lib.base.data.store.prefs.PreferenceStore;
import common.lib.base.mvp.presenter.system.ThemeColorPresenter;
import common.lib.base.mvp.view.system.ThemeColorView;
import common.lib.base.statistics.StatisticsUtil;
import support.localbroadcast.manager.BroadcastHelper;

public class ThemeColorActivity extends BaseActivity
        implements ThemeColorView {

    public static Intent newIntent(Context context) {
        return new Intent(context, ThemeColorActivity.class);
    }

    @BindView(R.id.themeColorRecyclerView)
    RecyclerView themeColorRecyclerView;
    ThemeColorAdapter themeColorAdapter;

    ThemeColorPresenter presenter = new ThemeColorPresenter();

    @BindColor(R.color.list_divider_color)
    int divideLineColor;

    @Override
    protected int getLayoutId() {
        return R.layout.system_themecolor_set_fragment;
    }

    @Override
    protected void initViews() {
        StatisticsUtil.recordPage(this, "set_theme_color");
        // Three theme swatches per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        themeColorRecyclerView.setLayoutManager(layoutManager);
        // loadData comes last, after the adapter is set: showThemeColors writes straight into
        // themeColorAdapter, which must not be null by then.
        presenter.attachView(this);
        themeColorAdapter = new ThemeColorAdapter(this);
        themeColorRecyclerView.setAdapter(themeColorAdapter);
        themeColorAdapter.setOnItemClickListener(new OnItemClickListener<ThemeColorModel>() {
            @Override
            public void onItemClick(int index, ThemeColorModel data) {
                PreferenceStore store = PreferenceStore.INSTANCE;
                // Both the theme id and the grid position are saved before the application refresh
                // and initTitleBar, so the title bar and the selection mark are redrawn after the
                // choice is stored.
                store.saveValue("theme_color", data.themeId, 0L, 1);
                store.saveValue("sp_key_theme_color_index", index, 0L, 1);
                ((BaseApplication) getApplication()).refreshThemeColor();
                initTitleBar();
                // Other screens listen for this action to repaint with the new colour.
                BroadcastHelper.getInstance(getContext()).send(new Intent("action_themecolor"));
            }
        });
        presenter.loadData();
    }

    @Override
    public void showThemeColors(List<ThemeColorModel> models) {
        themeColorAdapter.setData(models);
    }

    @Override
    protected void initTitleBar() {
        getTitleBar().setTitle(getResources().getString(R.string.ThemeColorViewController_title))
                .setBackgroundColor(getThemeColor());
        // This needs themeColorAdapter, which initViews creates.
        themeColorAdapter.setSelectedColor(getThemeColor());
    }
}
