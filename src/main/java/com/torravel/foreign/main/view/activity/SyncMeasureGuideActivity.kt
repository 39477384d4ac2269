/*
 * Shows a list of guide items and lets the user open a sync screen for Fitbit, Google Fit or
 * Samsung Health, or leave for the main screen. Items reach the adapter through the showGuideList
 * callback. Row taps map a list position to a target screen. The guide button and the hardware
 * back key both leave through openMainActivity. Which main intent is built depends on the register
 * flag, which initViews reads from the launch intent before either exit can run.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.health.core.domain.data.repository.DeviceRepository
import app.shared.common.sync.guide.adapter.SyncGuideAdapter
import app.shared.common.sync.guide.presentation.SyncGuideItem
import app.shared.common.sync.guide.presentation.SyncGuidePresenter
import app.shared.common.sync.guide.presentation.SyncGuideView
import app.shared.common.widget.drawable.toBackgroundDrawable
import app.common.ui.support.helper.list.decoration.DividerDecoration as ListDividerDecoration
import app.shared.framework.ui.activity.base.BaseActivity
import com.torravel.foreign.system.view.activity.FitBitActivity
import com.torravel.foreign.system.view.activity.GoogleFitActivity
import com.torravel.foreign.system.view.activity.SHealthActivity
import com.dravanex.runcobo.R
import kotlinx.android.synthetic.main.activity_sync_guide.*
import org.jetbrains.anko.dip

class SyncMeasureGuideActivity : BaseActivity(), SyncGuideView {
    val present: SyncGuidePresenter by lazy { SyncGuidePresenter(this) }
    private val torraVelDeviceRepository: DeviceRepository by lazy { DeviceRepository() }
    var isRegister: Boolean = false

    override fun onIntent(intent: Intent) {}

    /**
     * Built lazily, so themeColor() is read on first access, which happens when initViews sets the
     * adapter.
     */
    val syncGuideAdapter: SyncGuideAdapter by lazy {
        SyncGuideAdapter(this,
                themeColor()) { _, position ->
            val intent = when (position) {
                0 -> FitBitActivity.createIntent(ctx)
                1 -> GoogleFitActivity.createIntent(ctx)
                2 -> SHealthActivity.createIntent(ctx)
                else -> null
            }
            if (intent != null) startActivity(intent)
        }
    }

    private fun backToMain() {
        openMainActivity()
    }

    private fun openMainActivity() {
        // With isRegister true, the main screen opens in its register mode; otherwise it opens in
        // login mode. The flag is false when the extra is missing.
        val intent = if (isRegister) {
            MainActivity.createRegisterIntent(this, true)
        } else {
            MainActivity.createLoginIntent(this, true)
        }
        // CLEAR_TASK together with NEW_TASK empties the task before MainActivity starts, so Back
        // from the main screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivityAndFinish(intent)
    }

    override fun initViews() {
        // This must be read before any exit path runs, because openMainActivity branches on it.
        isRegister = intent.getBooleanExtra("key_is_register", false)
        present.loadData()

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerView.adapter = syncGuideAdapter
        recyclerView.addItemDecoration(ListDividerDecoration.Builder().setSize(1).setStartPadding(dip(25)).setColor(context.resources.getColor(R.color.list_divider_color)).setDrawLast(true).build())
        guideBtn.setOnClickListener {
            backToMain()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the activity is not simply finished. The user goes to
        // the main screen through the same path as the guide button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initTitleBar() {
        guideBtn.background = themeColor().toBackgroundDrawable()
        titleBar()?.setTitleText(getString(R.string.title_cooperative_application))
        // The title-bar back button is hidden, which leaves the guide button and the hardware Back
        // key as the ways out.
        titleBar()?.backBtn?.visibility = View.GONE
    }

    override val resId: Int get() = R.layout.activity_sync_guide
    override val ctx: Context get() = context

    override fun showGuideList(listData: List<SyncGuideItem>) {
        syncGuideAdapter.setData(listData)
    }

    companion object {
        /**
         * Stores the flag under the same key that initViews reads; a caller that omits it gets
         * login behavior.
         */
        fun createIntent(context: Context, isRegister: Boolean = false): Intent = Intent(context, SyncMeasureGuideActivity::class.java).putExtra("key_is_register", isRegister)

        fun getIntent(context: Context, isRegister: Boolean): Intent = createIntent(context, isRegister)

        /** After a sign-in, not a sign-up. */
        fun newIntent(context: Context): Intent = createIntent(context)

        fun getCallIntent(context: Context, isRegister: Boolean): Intent = createIntent(context, isRegister)
    }

}
