/*
 * Shows a list of system messages in a RecyclerView and fills a shared list of feedback replies.
 * `initViews` runs once the view exists. It attaches the presenter, requests the first feedback
 * page, and fetches the user list when someone is logged in. It then wires the adapter, the click
 * and delete actions, and a `PtrRecyclerViewHelper` that reads data from the presenter. The
 * presenter reports back through `SystemMessageView` methods such as `showMessages` and
 * `showEmptyMessages`; the latter needs `initViews` to have set the helper first.
 */
package app.core.main.message.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.user.model.UserSession
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.system.model.FeedBackModel
import com.torravel.foreign.user.model.MessageModel
import com.torravel.foreign.user.view.adapter.SystemMessageAdapter
import com.dravanex.runcobo.R

import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

import kotlinx.android.synthetic.main.fragment_system_message.*

import app.common.ui.support.helper.list.decoration.DividerDecoration
import app.core.main.common.widget.recyclerview.helper.PtrRecyclerViewHelper
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobooOoO.runcoboOruncobo0O0o.SystemMessagePresenter
import app.core.main.message.view.contract.SystemMessageView
import app.core.main.system.feedback.adapter.ReplyListAdapter
import app.core.main.system.usecase.SystemCase
import app.scale.core.data.user.UserListApi
import app.core.widget.recycler.LoadHelper
import app.core.widget.recycler.LoadListener
import app.core.widget.recycler.RecyclerViewHelper

class SystemMessageFragment : Fragment(),SystemMessageView{
    override fun startActivityAndFinish(intent: Intent?) {
    }

    override fun startActivity(intent: Intent?) {
    }

    override fun finish() {
    }

    lateinit var systemMessageAdapter: SystemMessageAdapter
    /**
     * Resolved on first use; `!!` throws if the fragment is not attached to an activity at that
     * moment, so it must only be read from `initViews` onward.
     */
    val ctx: FragmentActivity by lazy {
        activity!!
    }
    /**
     * Assigned in `initViews`; calling `showEmptyMessages` before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var recycleViewHelper: RecyclerViewHelper<List<MessageModel>>
    var messageModels: List<MessageModel> = mutableListOf()
    var systemMessagePresenter = SystemMessagePresenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_system_message, container, false
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    var mUserRepositoryImpl = UserListApi()
    val mSystemCase = SystemCase()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * 获取消息列表后的界面处理
     */
    override fun showMessages(messageModels: List<MessageModel>) {
        // Only stores the list for `hasNoRead`; rows are drawn through `recycleViewHelper`, whose
        // data source is the presenter.
        this.messageModels = messageModels
    }

    /**
     * 有未读消息
     */
    fun hasNoRead(): Boolean {
        // `messageType == 0` counts as unread, the same test the click handler uses before marking
        // a message read. For types [1, 0] this returns true; an empty list returns false.
        return messageModels.any {
            it.messageType == 0
        }
    }
    override fun showEmptyMessages() {
        recycleViewHelper.refresh()
    }

    private fun loadMessages(last: String?) {
        // `last` is passed straight to the use case; `initViews` passes null for the first
        // request.
        mSystemCase.loadFeedback(last).subscribe(
            object : BaseSubscriber<JsonObject>(ctx) {
                override fun onNext(t: JsonObject) {
                    t?.let {
                        // The response must hold `previous_ary`, or `asJsonArray` on the missing
                        // value throws.
                        val array = it["previous_ary"].asJsonArray
                        val feedbacks = mutableListOf<FeedBackModel>()
                        array.forEach {
                            val jsonInfo = it.asJsonObject
                            val bodyWeight = parseFeedBack(jsonInfo)
                            // `parseFeedBack` as written always returns a model, so every array
                            // element is added.
                            bodyWeight?.let { feedbacks.add(bodyWeight) }
                        }
                        //加载评论列表
                        ReplyListAdapter.replyDataSource.clear()
                        // Clearing first means a repeated load replaces the shared static reply
                        // list instead of appending duplicates.
                        ReplyListAdapter.replyDataSource.addAll(feedbacks)
                    }
                }
            }
        )
    }

    private fun parseFeedBack(jsonInfo: JsonObject): FeedBackModel? {
        val feedBackModel = FeedBackModel()
        // These three keys must be present, because `asString` on an absent key throws.
        feedBackModel.createTime = jsonInfo["created_timestamp"].asString
        feedBackModel.imageBaseUrl = jsonInfo["file_host"].asString
        feedBackModel.content = jsonInfo["content"].asString

        // Optional keys are copied only when present; otherwise the fields keep the
        // `FeedBackModel` defaults.
        if (jsonInfo.has("feedback_id")) {
            feedBackModel.replyId = jsonInfo["feedback_id"].asLong
        }
        // An empty `file_paths` array leaves `imageNames` unset. For `["a.jpg","b.jpg"]`, it
        // becomes a two-element array in the same order.
        if (jsonInfo.has("file_paths") && jsonInfo.getAsJsonArray("file_paths").size() > 0) {
            val names = jsonInfo.getAsJsonArray("file_paths")
            feedBackModel.imageNames = Array(names.size()) { names[it].asString }
        }
        if (jsonInfo.has("email")) {
            feedBackModel.contact = jsonInfo["email"].asString
        }
        if (jsonInfo.has("id")) {
            feedBackModel.senderId = jsonInfo["id"].asLong
        }
        return feedBackModel
    }
    fun initViews() {

        // Attached before any loading, so the presenter has a view to report to when the later
        // `refresh` uses it as data source.
        systemMessagePresenter.attachView(this)

        loadMessages(null)

        if (UserSession.isLoggedIn()) {
            // The user list is requested only for a logged-in session, and its result is not
            // consumed here.
            mUserRepositoryImpl.fetchUserList().subscribe(BaseSubscriber())
        }

        fragmentMessages.layoutManager = LinearLayoutManager(ctx)
        fragmentMessages.addItemDecoration(
            DividerDecoration.Builder()
                .setColor(ctx.resources.getColor(R.color.list_divider_color))
                .build()
        )

        systemMessageAdapter = SystemMessageAdapter(ctx)
        systemMessageAdapter.setOnItemActionListener(object : SystemMessageAdapter.OnItemActionListener {
            override fun onItemClick(messageModel: MessageModel) {

                // Feedback items open a web page keyed by `messageId`, with `feedback_id` fixed at
                // 0 in the query.
                if (messageModel.isFeedback()) {
                    val url = Html5Activity.createIntent(
                        ctx, "notifications_feedback.html?feedback_id=0&id=${messageModel.messageId}",
                        false
                    )
                    ctx.startActivity(url)
                }

                // Only unread items (type 0) are sent to `markAsRead`, and only notices are opened
                // through `openMessage`.
                if (messageModel.isNotice() || messageModel.isFeedback()) {
                    if (messageModel.messageType == 0) {
                        systemMessagePresenter.markAsRead(listOf(messageModel))
                    }
                    if (messageModel.isNotice()) {
                        messageModel.openMessage(context)
                    }
                }

            }

            override fun onDelete(m: Long) {
                // Deletion by message id is handed to the presenter.
                systemMessagePresenter.deleteMessage(m)
            }

        })
        fragmentMessages.itemAnimator = systemMessageAdapter.createItemAnimator()

        // pull refresh
        ptrLayout.disableWhenHorizontalMove(true)
        // The helper wraps `ptrLayout` and pulls pages from the presenter; `setPtrHandler` on the
        // next line then installs `RefreshHandler` on the same layout.
        recycleViewHelper = PtrRecyclerViewHelper<List<MessageModel>>(ptrLayout)
        recycleViewHelper.setDataSource(systemMessagePresenter)
        ptrLayout.setPtrHandler(RefreshHandler())
        recycleViewHelper.setLoadListener(object : LoadListener<List<MessageModel>> {
            override fun onLoadComplete(helper: LoadHelper<List<MessageModel>>?, messageBodyWeights: List<MessageModel>?) {
                // Each successful load hides the activity's empty placeholder; `?.` skips this
                // when the id is not found.
                ctx.findViewById<LinearLayout>(R.id.load_empty_ll)?.visibility = View.INVISIBLE
            }

            override fun onLoadFailed(helper: LoadHelper<List<MessageModel>>?) {

            }
        })

        recycleViewHelper.setAdapter(systemMessageAdapter)

        // Runs last, after the data source, listener and adapter are set, so the first load has
        // all of them in place.
        recycleViewHelper.refresh()

    }


    /**
     * 刷新监听器
     */
    private class RefreshHandler : PtrHandler {

        /**
         * Returns false for every gesture, so the frame never begins a pull-driven refresh through
         * this handler.
         */
        override fun checkCanDoRefresh(frame: PtrFrameLayout, view: View, header: View): Boolean {
            return false
        }

        override fun onRefreshBegin(frame: PtrFrameLayout) {
        }

    }


    companion object {

        /**
         * Takes no parameters and attaches an empty arguments bundle.
         */
        fun newInstance(): SystemMessageFragment {
            val fragment = SystemMessageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
