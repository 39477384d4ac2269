package app.core.main.system.feedback.adapter

import com.torravel.foreign.system.model.FeedBackModel

/** The feedback conversation the reply list shows: the user's earlier feedback and its replies. */
class ReplyListAdapter {
    companion object {
        @JvmField
        val replyDataSource = ArrayList<FeedBackModel>()
    }
}
