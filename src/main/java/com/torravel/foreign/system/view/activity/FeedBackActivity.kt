/*
 * Builds its whole layout in code, stacking the title bar, history, optional fields, text box,
 * five-column photo grid and send button in one vertical LinearLayout. Subclasses shape the form
 * through four open hooks: addFields and loadHistory are called from initViews, and checkFields
 * and submit from send. The presenter answers through FeedbackView: showFeedbacks fills the
 * history, and onFeedbackSent closes the screen. The photo adapter holds the upload state, so
 * picker results are routed to it and it is released on destroy.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import app.client.core.system.view.contract.FeedbackView
import app.core.ui.widget.layout.base.HostView
import app.scale.client.system.presentation.impl.FeedBackPresenter
import com.dravanex.runcobo.R
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.image.PhotoHandler
import com.torravel.foreign.system.model.FeedBackModel
import app.ui.circle.widget.image.grid.ImageGridView
import com.torravel.foreign.system.view.widget.PhotoGridAdapter
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.view.activity.FeedbackImageOpener
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip

/**
 * Feedback with a session: the earlier feedback and its replies, then a text and up to nine
 * photos (PhotoGridAdapter uploads each as it is picked; the feedback is sent with their keys and
 * its type once all are up). An empty text is refused.
 */
open class FeedBackActivity : BaseActivity(), FeedbackView, HostView {

    /**
     * Public so that subclasses can call its send methods from submit.
     */
    val presenter = FeedBackPresenter()
    /**
     * Read from the intent (0 when absent) and passed on by submit.
     */
    var type = 0
    lateinit var photos: PhotoGridAdapter

    /**
     * Set before addFields runs, so subclasses can add their own views to it between the history
     * and the text box.
     */
    lateinit var root: LinearLayout
    lateinit var historyLayout: LinearLayout
    lateinit var contentEt: EditText

    override fun handleIntent(intent: Intent) {
        type = intent.getIntExtra(KEY_TYPE, 0)
    }

    override fun initViews() {
        presenter.attachView(this)
        root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = TitleBar(this)
        bar.setTitle(getString(R.string.mine_feedback))
        bar.setThemeColor(getThemeColor())
        bar.backBtn.setOnClickListener { finish() }
        titleBar = bar
        root.addView(bar, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, bar.TITLE_BAR_HEIGHT))
        historyLayout = LinearLayout(this)
        historyLayout.orientation = LinearLayout.VERTICAL
        root.addView(historyLayout)
        // Called after the history and before the text box, which fixes where subclass fields
        // appear.
        addFields()
        contentEt = EditText(this)
        contentEt.id = R.id.feedback_content_et
        contentEt.setHint(R.string.feedback_content_hint)
        root.addView(contentEt, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(120)))
        // Created in initViews, so onActivityResult and onDestroy need initViews to have run
        // first, or the lateinit access throws.
        photos = PhotoGridAdapter(this, PhotoHandler(this))
        val grid = GridView(this)
        grid.id = R.id.feedback_photos_gv
        grid.numColumns = 5
        grid.adapter = photos
        root.addView(grid, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(136)))
        val sendBtn = Button(this)
        sendBtn.id = R.id.feedback_send_btn
        sendBtn.setText(R.string.feedback_send)
        sendBtn.setBackgroundColor(getThemeColor())
        sendBtn.setOnClickListener { send() }
        root.addView(sendBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)))
        setContentView(root)
        // Called last, so showFeedbacks finds historyLayout already in the layout.
        loadHistory()
    }

    /** The fields a screen asks for before the text; none with a session. */
    open fun addFields() {
    }

    open fun loadHistory() {
        presenter.loadFeedBacks("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that the adapter sees the photos picked in the picker.
        photos.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        photos.release()
        super.onDestroy()
    }

    /** The checks of the fields before the text; true when they pass. */
    open fun checkFields(): Boolean = true

    fun send() {
        // Trimmed, so a text made only of spaces counts as empty.
        val content = contentEt.text.toString().trim()
        // Subclass checks run before the text check. A bad field is therefore reported even when
        // the text is also empty.
        if (!checkFields()) return
        if (content.isEmpty()) {
            showToast(getString(R.string.feedback_content_empty))
            return
        }
        // Nothing is queued while uploads run; the user has to tap send again once they finish.
        if (!photos.allDone()) {
            showToast(getString(R.string.feedback_photos_uploading))
            return
        }
        // Uploaded paths are joined with commas, so two photos give "a,b" and no photos give an
        // empty string.
        submit(content, photos.getUploadedPaths().joinToString(","))
    }

    /** Sent with the account's email and the feedback's type, as the other feedback screens send it. */
    open fun submit(content: String, fileUrl: String) {
        // Without a current user, an empty email is sent.
        presenter.sendFeedBackByEmail(UserManager.currentUser?.email ?: "", content, fileUrl, type, "")
    }

    override fun showFeedbacks(feedbacks: List<FeedBackModel>) {
        // Cleared first, so each load replaces the list instead of adding to it.
        historyLayout.removeAllViews()
        // One opener is shared by every image grid in the history.
        val opener = FeedbackImageOpener(this)
        for (feedback in feedbacks) {
            val tv = TextView(this)
            tv.text = feedback.content
            historyLayout.addView(tv)
            val grid = ImageGridView(this)
            grid.onItemClickListener = { view, data, views, index -> opener.invoke(view, data, views, index) }
            historyLayout.addView(grid)
            grid.setData(feedback.imageList)
        }
    }

    override fun onFeedbackSent() {
        showToast(getString(R.string.FeedBackViewController_sendSuccess))
        finish()
    }

    /**
     * Loading, error and empty states show nothing on this screen.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
    }

    override fun showEmpty() {
    }

    override fun showToast(msg: String) {
        ToastUtils.show(this, msg)
    }

    companion object {
        const val KEY_TYPE = "key_feedback_type"

        /**
         * Opens the form with type 0, since handleIntent falls back to 0 without the extra.
         */
        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, FeedBackActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = getCallIntent(context).putExtra(KEY_TYPE, type)
    }
}
