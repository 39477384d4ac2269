package app.core.main.user.view.contract;

import com.torravel.foreign.base.ui.contract.BaseView;

/**
 * The screen that answers a family request; AnswerPresenter closes it once the answer is sent.
 */
public interface IRequestView extends BaseView {
}
