/*
 * Empty view contract that adds no methods beyond BaseView.
 */
package app.client.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

public interface BaseRegisterView extends BaseView {
}
