package app.core.feature.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The screen that shows the user agreement ProtocolPresenter loads.
 */
public interface IProtocolView extends BaseView {
}
