/*
 * Checks on demand for a newer app version and keeps the view's new-version indicator in step with
 * a stored flag through a local broadcast. The presenter is itself the broadcast receiver.
 * attachView must supply the view first, start then registers for "action_new_version" using the
 * view's context, and destroy unregisters. checkVersion asks the version repository and either
 * shows a toast that the app is current or opens the upgrade dialog, whose upgrade button starts
 * the download.
 */
package app.scale.client.system.presentation.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.presenter.Lifecycle;
import com.torravel.foreign.base.mvp.BasePresenter;
import com.torravel.foreign.base.presenter.Presenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.base.exception.MyNetworkException;
import com.torravel.foreign.main.model.VersionData;
import com.dravanex.runcobo.R;

import app.module.lib.data.repository.VersionRepository;
import app.scale.client.system.view.contract.AboutView;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.client.upgrade.download.AppUpdater;
import common.support.core.widget.toast.ToastUtils;
import app.scale.client.widget.dialog.UpgradeDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AboutPresenter extends BroadcastReceiver implements Lifecycle, Presenter, BasePresenter<AboutView> {

    VersionRepository versionModel = new VersionRepository();

    private UpgradeDialog<VersionData> upgradeDialog;
    AboutView view;

    /**
     * Assigned in start and used again in destroy, so start must run before destroy.
     */
    LocalBroadcastManager broadcastManager;

    /**
     * 显示升级对话框
     */
    private void showUpgradeDialog(VersionData data, final Context context) {
        // The dialog is built once and reused, so a second check refreshes the same instance's
        // data, message and buttons instead of stacking a new dialog.
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeDialog<>(context);
        }
        //设置版本信息
        upgradeDialog.setData(data);
        //设置不可取消
        upgradeDialog.setCancelable(false);
        //设置升级描述
        upgradeDialog.setMessage(data.message);
        //是否强制更新，若为否弹出2个按钮，若为是隐藏取消按钮
        if (data.forceUpdate) {
            upgradeDialog.setSingleButton(context.getString(R.string.version_upgrade_immediately));
        } else {
            upgradeDialog.setButtons(context.getString(R.string.cancel), context.getString(R.string.version_upgrade_immediately));
        }
        //升级对话框监听
        upgradeDialog.setListener(new UpgradeDialog.Listener<VersionData>() {
            @Override
            public void onUpgrade(VersionData data) {
                // For a forced update the dialog stays showing after the download starts; only
                // optional updates close it first.
                if (!data.forceUpdate) {
                    //隐藏升级对话框
                    upgradeDialog.dismiss();
                }
                AppUpdater.startDownload(context);
            }

            @Override
            public void onCancel(VersionData data) {
                upgradeDialog.dismiss();
            }
        });
        //显示升级对话框
        Activity activity = (Activity) context;
        // The context is cast to an Activity. If that activity is finishing, the dialog is
        // configured but not shown.
        if (!activity.isFinishing()) {
            upgradeDialog.show();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Pairs with the registration in start. Without it, the local broadcast manager keeps
        // delivering to this presenter after the screen is gone.
        this.broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The intent carries no data used here. The indicator state comes from the stored
        // "key_new_version" flag, which defaults to false when it was never written.
        if (action.equals("action_new_version")) {
            boolean hasNewVersion = SpHelper.INSTANCE.getBoolean("key_new_version", false, 0L);
            this.view.showNewVersionIndicator(hasNewVersion);
        }
    }

    @Override
    public void start() {
        broadcastManager = LocalBroadcastManager.getInstance(this.view.getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_new_version");
        broadcastManager.registerReceiver(this, intentFilter);
    }

    public void checkVersion() {
        versionModel.getVersion().subscribe(new BaseSubscriber<VersionData>() {
            @Override
            public void onError(Throwable e) {
                // The shared handling in super runs first. A business error then counts as
                // "already latest" and a network failure as a bad-network toast; other errors get
                // no extra toast here.
                super.onError(e);
                if (e instanceof BizErrorException) {
                    ToastUtils.show(AboutPresenter.this.view.getContext(), AboutPresenter.this.view.getContext().getResources().getString(R.string.version_is_latest));
                } else if (e instanceof MyNetworkException) {
                    ToastUtils.show(AboutPresenter.this.view.getContext(), AboutPresenter.this.view.getContext().getString(R.string.network_bad));
                }
            }

            @Override
            public void onNext(VersionData versionData) {
                // A missing result or a result naming no revision (no "app" in the answer) also means there
                // is no update.
                if (versionData == null || versionData.appRevision == null) {
                    ToastUtils.show(AboutPresenter.this.view.getContext(), AboutPresenter.this.view.getContext().getResources().getString(R.string.version_is_latest));
                } else {
                    // Any result that names a revision opens the dialog. No comparison with the
                    // installed version happens in this class.
                    showUpgradeDialog(versionData, AboutPresenter.this.view.getContext());
                }
            }
        });
    }

    @Override
    public void attachView(AboutView aboutView) {
        this.view = aboutView;
    }
}
