/*
 * View contract that is told whether an operation succeeded or failed.
 */
package app.client.core.system.view.contract;

public interface ResultView extends com.torravel.foreign.base.ui.contract.BaseView {
    void onResult(boolean isSuccess);
}
