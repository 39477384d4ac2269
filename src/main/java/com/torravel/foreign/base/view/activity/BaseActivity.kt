/*
 * Base screen that the app's activities extend. It wraps the context with the font wrapper, hides
 * the keyboard when a touch lands outside the focused EditText, and sets up the status bar once
 * the window is attached. In onCreate it checks the login, inflates and binds the layout, and
 * wires the title bar's back button. It then runs the overridable hooks in a fixed order. onResume
 * reruns initData when the screen's theme colour differs from the application's, and locks the
 * device for screens that need a login.
 */
package com.torravel.foreign.base.view.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import butterknife.ButterKnife
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.view.contract.ActivityHost
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.User
import com.dravanex.runcobo.R
import org.jetbrains.anko.internals.AnkoInternals
import common.support.core.ui.font.context.FontContextWrapper
import common.support.core.widget.toast.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.yolanda.health.qnbaselibrary.utils.StatusBarUtils

open class BaseActivity : FragmentActivity(), ActivityHost {

    open var titleBar: TitleBar? = null
    open val needLogin: Boolean = true

    /**
     * Assigned only in onCreate when needLogin is true; a screen with needLogin false that reads
     * it gets UninitializedPropertyAccessException.
     */
    lateinit var curUser: User

    /**
     * Copied from the application in onCreate before any hook runs, so hooks may overwrite it per
     * screen.
     */
    protected var negativeThemeColor: Int = 0

    /**
     * Resolved on first access, which is in onResume for screens that need a login.
     */
    val deviceLocker: DeviceLocker by lazy { (application as BaseApplication).deviceLocker }

    /**
     * Built on first use; setCancelable(false) keeps the back key from dismissing it.
     */
    val progressDialog by lazy {
        ProgressDialog(this).also {
            it.setCancelable(false)
            it.setMessage("")
        }
    }

    protected val applicationThemeColor get() = (application as BaseApplication).themeColor
    protected val applicationNegativeThemeColor get() = (application as BaseApplication).negativeThemeColor
    override fun getThemeColor(): Int = (application as BaseApplication).themeColor

    override fun startActivityAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    override fun launch(intent: Intent) = startActivity(intent)

    fun launchActivity(intent: Intent) = startActivity(intent)

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(FontContextWrapper.wrap(newBase))
    }

    /**
     * Only ACTION_DOWN is checked, and every event is still passed to the superclass, so hiding
     * the keyboard never consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus

            if (isTouchOutsideEditText(v, ev)) {
                // isTouchOutsideEditText returns true only for a non-null EditText, so v is
                // non-null here.
                hideKeyboardWithToken(v!!.windowToken)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun hideKeyboard() {
        val v = currentFocus

        if (v != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }

    open protected fun hideKeyboardWithToken(token: IBinder?) {
        if (token != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Compares the touch against the view's rectangle in window coordinates. Example: an EditText
     * at (100,200) sized 300x50 gives right 400 and bottom 250. A touch at (150,220) is inside and
     * returns false; one at (150,260) returns true. The comparisons are strict, so a touch exactly
     * on an edge counts as outside.
     */
    open protected fun isTouchOutsideEditText(view: View?, ev: MotionEvent): Boolean {

        if (view == null || view !is EditText) {
            return false
        }

        val location = intArrayOf(0, 0)
        view.getLocationInWindow(location)

        val left = location[0]
        val top = location[1]
        val bottom = top + view.height
        val right = left + view.width

        return !(ev.x > left && ev.x < right && ev.y > top && ev.y < bottom)
    }

    /**
     * Two ImmersionBar passes: the first gives a white bar with dark icons, the second turns on
     * fitsSystemWindows. Called after StatusBarUtils.setTranslucent in onAttachedToWindow.
     */
    protected open fun initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Asks for the keyboard twice, through showSoftInput and then toggleSoftInput, both with
     * SHOW_FORCED.
     */
    fun showKeyboard(editText: EditText) {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun goBack() {
        onBackPressed()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        StatusBarUtils.setTranslucent(this)
        initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (needLogin) {
            curUser = User.current
            curUser.restore()
            // Without a token, a logout broadcast goes out and onCreate returns at once. The
            // screen then has no content view, and none of the hooks below run.
            if (curUser.token == null) {
                LocalBroadcastManager.getInstance(getContext())
                    .sendBroadcast(Intent("kit_new_action_user_logout"))
                return
            }
        }
        // A layout id of 0 skips setContentView, ButterKnife binding and the titleBar lookup; such
        // screens can set titleBar through createTitleBar.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
            ButterKnife.bind(this)
            titleBar = findViewById<TitleBar?>(R.id.titleBar)
            titleBar?.let {
                it.backBtn.setOnClickListener { _ ->
                    hideKeyboard()
                    onTitleBarBack()
                }
            }
        }
        negativeThemeColor = applicationNegativeThemeColor
        // Hook order: intent first, then views, texts, title bar, backgrounds and data, so each
        // hook can rely on what the earlier ones set.
        handleIntent(intent)
        initViews()
        refreshTexts()
        initTitleBar()
        initBackground()
        initData()
        // after initData: a screen's colours and labels may follow what its data says (TermsActivity)
        initThemeColor()
    }

    /** The screen's layout; 0 for a screen that builds its views in code. */
    open val resId: Int = 0

    /** The screen's layout, for the screens that give it under this name. */
    protected open val layoutResId: Int
        get() = resId

    /**
     * Subclasses may override resId, layoutResId or this method; each default falls through to the
     * next, ending at resId.
     */
    protected open fun getLayoutId(): Int {
        return layoutResId
    }

    /** The title bar's back button: closes the screen. */
    open fun onTitleBarBack() {
        finish()
    }

    /** Reads what the screen was started with, before its views are set up. */
    open fun handleIntent(intent: Intent) {
        receiveIntent(intent)
    }

    /** handleIntent under the name some screens give it. */
    open fun receiveIntent(intent: Intent) {
    }

    /** Colours the screen's views with the theme colour, once they are set up. */
    open fun initThemeColor() {
        applyTheme()
    }

    /** initThemeColor under the name some screens give it. */
    open fun applyTheme() {
    }

    /** Sets the backgrounds that depend on the theme colour. */
    open fun initBackground() {
    }

    protected open fun initViews() {
    }

    /** Sets the texts and colours that follow the language and the theme colour. */
    protected open fun refreshTexts() {
    }

    /** Styles the title bar and the screen's buttons once its views are set up. */
    protected open fun initTitleBar() {
    }

    protected open fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Both sides read the application's themeColor unless a subclass overrides getThemeColor,
        // so initData reruns only for such a subclass.
        if (getThemeColor() != applicationThemeColor) {
            initData()
        }

        if (needLogin) {
            deviceLocker.lock()
        }
    }

    /**
     * 使用kotlin的扩展方法为类中加入titleBar
     */
    inline fun ViewManager.createTitleBar(init: TitleBar.() -> Unit): TitleBar {
        // The theme colour is set after init so it applies over whatever init configured. The bar
        // fills its parent both ways when init gave it no layout params, and it becomes this
        // screen's titleBar.
        val factory = titleBarFactory
        val theme = getThemeColor()
        val v = factory(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme))
        v.init()
        AnkoInternals.addView(this, v)
        v.setThemeColor(getThemeColor())

        if (v.layoutParams == null) {
            v.layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        titleBar = v

        return v
    }

    /**
     * Returns the activity itself; onCreate passes it to LocalBroadcastManager.
     */
    override fun getContext(): Context {
        return this
    }

    companion object {
        /**
         * One shared factory that builds a plain TitleBar for every screen calling createTitleBar.
         */
        val titleBarFactory: (Context) -> TitleBar = { context -> TitleBar(context) }
    }

    /** Opens the screen of the intent. */
    fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    open fun showToast(message: String) {
        ToastUtils.show(this, message)
    }
}
