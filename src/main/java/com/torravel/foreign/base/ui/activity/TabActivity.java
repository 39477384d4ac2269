/*
 * Hosts a set of tab fragments in one container and shows one at a time, hiding the previous
 * fragment instead of removing it. setupTabs records the container id and the fragment array, then
 * clears any fragments already in the manager. onTabSelected stores the index, swaps the visible
 * fragment through showTab and switchFragment, and restyles the status bar for that index. The
 * switch logic and onActivityResult share currentFragment. setupTabs must run before the first tab
 * is shown, or the fragment array is null.
 */
package com.torravel.foreign.base.ui.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torravel.foreign.base.ui.fragment.BaseFragment;
import com.torravel.foreign.base.view.activity.BaseActivity;
import com.torravel.foreign.base.config.FeatureConfig;
import com.torravel.foreign.base.ui.tab.OnTabSelectedListener;
import com.dravanex.runcobo.R;

import java.util.LinkedList;
import java.util.List;

import app.core.common.base.util.log.LogUtils;
import app.core.common.settings.config.ThemeColorHelper;
import app.library.base.domain.util.sp.SpHelper;
import com.gyf.immersionbar.ImmersionBar;

public class TabActivity extends BaseActivity implements OnTabSelectedListener {
    /**
     * View id that the tab fragments are added into; only setupTabs sets it.
     */
    int containerId;
    /**
     * Index last passed to onTabSelected; initStatusBar reads it.
     */
    int currentIndex;
    protected BaseFragment currentFragment;
    protected final LinkedList<Fragment> attachedFragments = new LinkedList<>();
    protected BaseFragment[] tabFragments;

    private void removeAllFragments() {
        List fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        // Removes every non-null fragment in a single transaction; commitAllowingStateLoss lets
        // this run even after the activity has saved its state.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Object fragment : fragments) {
            if (fragment != null) {
                transaction.remove((Fragment) fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void setupTabs(int fragmentContainerId, BaseFragment[] tabFragments) {
        this.containerId = fragmentContainerId;
        setTabFragments(tabFragments);
    }

    @Override
    public void initStatusBar() {
        // Index 0 uses the theme colour with light text, while 1 and any index above 2 use white
        // with dark text. Index 2 uses white only when isOption11 is true, and since that returns
        // false it gets the theme colour. Indexes 1 and 2 also store true under
        // key_is_show_wsp_network_error.
        int index = this.currentIndex;
        if (index != 0) {
            if (index == 1) {
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                SpHelper.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
            } else if (index != 2) {
                ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
            } else {
                if (FeatureConfig.isOption11()) {
                    ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
                } else {
                    ImmersionBar.with(this).statusBarColor(ThemeColorHelper.INSTANCE.getThemeColorRes(this)).statusBarDarkFont(false).init();
                }
                SpHelper.put("key_is_show_wsp_network_error", Boolean.TRUE, 0L, 0);
            }
        } else {
            ImmersionBar.with(this).statusBarColor(ThemeColorHelper.INSTANCE.getThemeColorRes(this)).statusBarDarkFont(false).init();
        }
        // Applied after every branch, whatever the index.
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    public synchronized void setTabFragments(BaseFragment[] tabFragments) {
        this.tabFragments = tabFragments;
        // Clearing currentFragment keeps the next switch from hiding a fragment that
        // removeAllFragments is removing.
        this.currentFragment = null;
        removeAllFragments();
    }

    public void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switchFragment(transaction, index);
        // Unlike the removal above, commit throws if it is called after the activity has saved its
        // state.
        transaction.commit();
    }

    public void switchFragment(FragmentTransaction transaction, int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        BaseFragment target = this.tabFragments[index];
        BaseFragment current = this.currentFragment;
        if (current != null) {
            transaction.hide(current);
        }
        // A fragment with no activity has not been added yet, so it is added once; later switches
        // only show it again, which keeps its view.
        if (target.getActivity() == null) {
            transaction.add(this.containerId, target);
        } else {
            transaction.show(target);
        }
        this.currentFragment = target;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment current = this.currentFragment;
        if (current != null) {
            // Results go only to the shown tab; when no tab is shown they are dropped.
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        this.attachedFragments.add(fragment);
    }

    @Override
    public void onTabSelected(int index) {
        // The index is stored before initStatusBar runs, because that method reads it.
        this.currentIndex = index;
        showTab(index);
        LogUtils.log("TabActivity", "onTabChange:" + index);
        initStatusBar();
    }

    /** The fragments of the tabs, in tab order; null before setupTabs. */
    public BaseFragment[] getTabFragments() {
        return tabFragments;
    }
}
