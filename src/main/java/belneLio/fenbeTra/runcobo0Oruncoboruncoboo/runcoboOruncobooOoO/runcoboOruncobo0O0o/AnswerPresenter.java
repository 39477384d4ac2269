/*
 * Sends a user's answer (a message, a server id and a selection) through acceptOrReject and closes
 * the attached view once a result arrives. attachView must run before submitAnswer.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.BaseSubscriber;
import com.torravel.foreign.base.mvp.BasePresenter;

import app.core.lib.user.manager.UserManager;
import app.core.main.user.view.contract.IRequestView;

public class AnswerPresenter implements BasePresenter<IRequestView> {
    IRequestView view;
    UserManager answerApi = new UserManager();

    @Override
    public void attachView(IRequestView iRequestView) {
        this.view = iRequestView;
    }


    public void submitAnswer(String message, long serverId, int select) {
        answerApi.acceptOrReject(message, serverId, select).subscribe(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Runs for each emitted result. If the request errors, no onNext arrives, so the
                // view stays open.
                view.finish();
            }
        });
    }
}
