/*
 * Connects a pull-to-refresh frame layout to the generic list loader. The private handler wraps
 * the layout as a RefreshView and hands it to ListLoadHelper, which drives loading from a bound
 * AsyncDataSource. A pull starts a refresh only while the content view cannot scroll further up.
 * Each refresh that starts is passed on to whatever listener the loader has registered. The layout
 * must already have a parent when the helper is constructed.
 */
package app.common.ui.support.helper.list.refresh;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import support.core.view.ScrollCompat;

import app.common.loader.core.AsyncDataSource;
import app.common.loader.core.ListLoadHelper;
import app.common.loader.core.LoadViewFactory;
import app.common.loader.core.RefreshView;

public class PtrRefreshHelper<DATA> extends ListLoadHelper<DATA>
{

    public PtrRefreshHelper(PtrClassicFrameLayout ptrClassicFrameLayout)
    {
        super(new PtrViewHandler(ptrClassicFrameLayout));
    }

    public PtrRefreshHelper(PtrClassicFrameLayout ptrClassicFrameLayout, LoadViewFactory.LoadView loadView, LoadViewFactory.LoadMoreView loadMoreView)
    {
        super(new PtrViewHandler(ptrClassicFrameLayout), loadView, loadMoreView);
    }

    /**
     * Static so the handler's callback can reuse it; frame and header are ignored, and a pull is
     * allowed only while the content sits at its top.
     */
    public static boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return !canChildScrollUp(content);
    }

    @TargetApi(14)
    public static boolean canChildScrollUp(View mTarget) {
        if (Build.VERSION.SDK_INT < 14) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                // Other views also count as scrolled when their scroll offset is positive; for
                // example, getScrollY() of 20 returns true.
                return ScrollCompat.canScrollVertically(mTarget, -1) || mTarget.getScrollY() > 0;
            }
        } else {
            return ScrollCompat.canScrollVertically(mTarget, -1);
        }

    }

    /**
     * Exposes the inherited bindDataSource so callers can attach the source that feeds the list.
     */
    public void setDataSource(AsyncDataSource<DATA> asyncDataSource){
        bindDataSource(asyncDataSource);
    }

    /**
     * The listener is only set later, by setOnRefreshListener, so a pull that happens before then
     * starts no load.
     */
    private static class PtrViewHandler implements RefreshView
    {

        private RefreshView.OnRefreshListener refreshListener;
        private PtrFrameLayout frameLayout;

        public PtrViewHandler(PtrFrameLayout ptrClassicFrameLayout)
        {
            frameLayout = ptrClassicFrameLayout;
            // Fails fast with an exception before any handler is installed if the layout is not
            // yet in a view hierarchy.
            if (ptrClassicFrameLayout.getParent() == null)
            {
                throw new RuntimeException("PtrClassicFrameLayout 必须有Parent");
            }
            frameLayout.setPtrHandler(new PtrHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // A refresh gesture that begins before a listener is set is simply dropped.
                    if (refreshListener != null)
                    {
                        refreshListener.onRefresh();
                    }
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    return PtrRefreshHelper.checkCanDoRefresh(frame, content, header);
                }
            });
        }

        @Override
        public void setOnRefreshListener(RefreshView.OnRefreshListener onRefreshListener)
        {
            refreshListener = onRefreshListener;
        }

        @Override
        public void showRefreshComplete()
        {
            frameLayout.OooO0O0();
        }

        @Override
        public View getContentView()
        {
            return frameLayout.getContentView();
        }

        @Override
        public void showRefreshing()
        {
            frameLayout.runcoboOruncobo0Oo(true, 10000000);
        }

        @Override
        public View getRefreshLayout()
        {
            return frameLayout;
        }
    }
}
