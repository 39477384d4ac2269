/*
 * View contract for listing feedback and for being told when a send finishes, with two string
 * keys.
 */
package app.client.core.system.view.contract;

import com.torravel.foreign.system.model.FeedBackModel;

import java.util.ArrayList;
import java.util.List;

public interface FeedbackView extends com.torravel.foreign.base.ui.contract.BaseView {

    /**
     * Interface fields are implicitly static and final, so every user shares this one list.
     */
    List<FeedBackModel> feedbackList=new ArrayList<>();

    String SEND_TO_EMAIL="SEND_TO_EMAIL";
    String SEND_TO_TYPE="SEND_TO_TYPE";

    void showFeedbacks(List<FeedBackModel> feedbacks);
    void onFeedbackSent();
}
