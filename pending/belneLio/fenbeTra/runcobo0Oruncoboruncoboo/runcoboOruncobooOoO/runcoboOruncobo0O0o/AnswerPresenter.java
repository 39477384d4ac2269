package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o;

import com.torravel.foreign.base.SimpleSubscriber;
import com.torravel.foreign.base.presenter.Presenter;

import app.core.main.user.api.QuestionApi;
import app.core.main.user.view.contract.IRequestView;

public class AnswerPresenter implements Presenter<IRequestView> {
    IRequestView view;
    QuestionApi answerApi = new QuestionApi();

    @Override
    public void attachView(IRequestView iRequestView) {
        this.view = iRequestView;
    }


    public void submitAnswer(String message, long serverId, int select) {
        answerApi.sendAnswer(message, serverId, select).subscribe(new SimpleSubscriber() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                view.finish();
            }
        });
    }
}
