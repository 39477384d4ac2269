package com.torravel.foreign.system.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.client.core.system.view.contract.FeedbackView
import app.core.ui.widget.layout.base.HostView
import app.scale.client.system.presentation.impl.FeedBackPresenter
import com.dravanex.runcobo.R
import com.qiniu.android.http.ResponseInfo
import com.torravel.foreign.base.LogUploader
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.system.model.FeedBackModel
import app.ui.circle.widget.image.grid.ImageGridView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.view.activity.FeedbackImageOpener
import common.support.core.widget.toast.ToastUtils
import org.jetbrains.anko.dip
import java.io.File

/**
 * Feedback with a session: the earlier feedback and its replies, then a text and an optional
 * image (uploaded first, sent by its key). An empty text is refused.
 */
open class FeedBackActivity : BaseActivity(), FeedbackView, HostView {

    val presenter = FeedBackPresenter()
    var type = 0
    var imageFile: File? = null

    lateinit var root: LinearLayout
    lateinit var historyLayout: LinearLayout
    lateinit var contentEt: EditText
    lateinit var imageIv: ImageView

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
        root.addView(bar)
        historyLayout = LinearLayout(this)
        historyLayout.orientation = LinearLayout.VERTICAL
        root.addView(historyLayout)
        addFields()
        contentEt = EditText(this)
        contentEt.id = R.id.feedback_content_et
        contentEt.setHint(R.string.feedback_content_hint)
        root.addView(contentEt, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(120)))
        imageIv = ImageView(this)
        imageIv.id = R.id.feedback_image_iv
        imageIv.setImageResource(R.drawable.mine_add_user)
        imageIv.setOnClickListener { pickImage() }
        root.addView(imageIv, LinearLayout.LayoutParams(dip(64), dip(64)))
        val sendBtn = Button(this)
        sendBtn.id = R.id.feedback_send_btn
        sendBtn.setText(R.string.feedback_send)
        sendBtn.setBackgroundColor(getThemeColor())
        sendBtn.setOnClickListener { send() }
        root.addView(sendBtn, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip(48)))
        setContentView(root)
        loadHistory()
    }

    /** The fields a screen asks for before the text; none with a session. */
    open fun addFields() {
    }

    open fun loadHistory() {
        presenter.loadFeedBacks("")
    }

    fun pickImage() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && uri != null) attachImage(uri)
    }

    /** Keeps a copy of the picked image to upload with the feedback, and shows it. */
    fun attachImage(uri: Uri) {
        val file = File(cacheDir, "feedback_" + System.currentTimeMillis() + ".jpg")
        val input = if (uri.scheme == "file") File(uri.path!!).inputStream() else contentResolver.openInputStream(uri)
        input?.use { file.outputStream().use { out -> it.copyTo(out) } }
        imageFile = file
        imageIv.setImageBitmap(BitmapFactory.decodeFile(file.path))
    }

    /** The checks of the fields before the text; true when they pass. */
    open fun checkFields(): Boolean = true

    fun send() {
        val content = contentEt.text.toString().trim()
        if (!checkFields()) return
        if (content.isEmpty()) {
            showToast(getString(R.string.feedback_content_empty))
            return
        }
        val file = imageFile
        if (file == null) {
            submit(content, "")
            return
        }
        val key = "feedback/" + file.name
        LogUploader.uploadFile(file, key) { _: String?, info: ResponseInfo, _: org.json.JSONObject? ->
            if (info.isOK) submit(content, key) else showToast(getString(R.string.network_bad))
        }
    }

    open fun submit(content: String, fileUrl: String) {
        presenter.sendFeedBack(content, fileUrl)
    }

    override fun showFeedbacks(feedbacks: List<FeedBackModel>) {
        historyLayout.removeAllViews()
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
        const val REQUEST_IMAGE = 11

        @JvmStatic
        fun getCallIntent(context: Context): Intent = Intent(context, FeedBackActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context, type: Int): Intent = getCallIntent(context).putExtra(KEY_TYPE, type)
    }
}
