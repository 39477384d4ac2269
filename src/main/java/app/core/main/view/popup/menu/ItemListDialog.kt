/*
 * Shows a popup menu of rows in a RecyclerView, each row an optional icon and a label, built with
 * the Anko layout DSL. The init block builds the content view, assigns recycleView, then calls
 * showItems, which attaches an adapter and an optional divider. Tapping a row hands its label to
 * onIndexClickListener. The row at position 1 also shows a switch tied to the current user's
 * notification flag; toggling it sends the change to the server, stores it locally only on a
 * success status, and dismisses the popup whatever the outcome.
 */
package app.core.main.view.popup.menu

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.other.widget.recycleview.layoutmanager.ExtendLinearLayoutManager
import com.torravel.foreign.other.widget.switchbutton.XSwitchButton
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R

import app.base.ui.ext.font as applyTextStyle
import app.core.common.text.defaultTextStyle
import app.core.main.adapter.DividerDecoration
import app.core.main.adapter.ItemAdapterBase
import app.core.main.adapter.ItemHolder
import app.core.main.adapter.dividerDecoration
import app.scale.core.data.user.UserListApi
import app.scale.data.core.user.repository.UserRepository
import com.app.core.ext.generateViewId as nextViewId

import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

/**
 * Each item pairs a drawable resource id with a label; an id of 0 means the row has no icon.
 */
open class ItemListDialog(context: Context,
                     val themeColor: Int,
                     val items: List<Pair<Int, String>>,
                     defaultItem: String = "",
                     canShare: Boolean = true,
                     hasDivider: Boolean = false) : BasePopup() {

    /**
     * Both secondary constructors turn plain names into pairs with icon id 0, so their rows show
     * no image.
     */
    constructor(context: Context, themeColor: Int,  defaultItem: String, itemNames: List<String>)
        : this(context, themeColor, itemNames.map { 0 to it }, defaultItem)

    constructor(context: Context, themeColor: Int, itemNames: List<String>)
        : this(context, themeColor, itemNames.map { 0 to it })

    /**
     * canShare is read each time a row binds, so a change shows once rows rebind; hasDivider is
     * read only when showItems runs.
     */
    var defaultItem = defaultItem;
    var canShare = canShare;
    var hasDivider = hasDivider;
    /**
     * Receives the tapped row's label string, not its position.
     */
    var onIndexClickListener: ((String) -> Unit)? = null
    /**
     * Set inside the init block's layout, which runs before showItems reads it.
     */
    lateinit var recycleView: RecyclerView

    init {
        setContentView(context.relativeLayout {
            layoutParams = RelativeLayout.LayoutParams(wrapContent, wrapContent)
            horizontalPadding = dip(15)
            recycleView = recyclerView {
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = ExtendLinearLayoutManager(context).withExtraSpace(dip(0))
            }.lparams(wrapContent, wrapContent)
        })

        // Must follow setContentView, because showItems uses recycleView and that is only assigned
        // while the layout is built.
        showItems()
    }

    fun showItems() {
        // The adapter works on a mutable copy of items and calls this factory to make a holder for
        // each row.
        val adapter = ItemAdapterBase(items.toMutableList()) {
            object : ItemHolder<Pair<Int, String>>() {
                lateinit var tv: TextView
                lateinit var iv: ImageView
                lateinit var sb: XSwitchButton

                override fun bind(data: Pair<Int, String>, position: Int) {
                    // 分享项在不可分享时为灰色
                    if(data.second ==  containerContext().resources.getString(R.string.share)){
                        if(canShare){
                            tv.setTextColor(Color.BLACK)
                        } else{
                            tv.setTextColor(containerContext().resources.getColor(R.color.color_gray_cccccc))
                        }
                    }else{
                        tv.setTextColor(Color.BLACK)
                    }

                    tv.text = data.second
                    // For example, (0, "Copy") hides the image, while a non-zero id is shown as
                    // the icon.
                    if (data.first != 0) {
                        iv.visibility = View.VISIBLE
                        iv.imageResource = data.first
                    } else {
                        iv.visibility = View.GONE
                    }
                    // 仅第二项显示开关
                    if(position!= 1){
                        sb.visibility = View.GONE
                    }else{
                        // Throws if no user is logged in when this row binds.
                        val loginUser = UserManager.currentUser!!
                        // The switch is checked when notifications are not allowed, the inverse of
                        // the user's setting.
                        sb.isChecked = !loginUser.isAllowNotification()
                    }

                }

                override fun onClick(data: Pair<Int, String>, position: Int) {
                    onIndexClickListener?.invoke(data.second)
                }

                /**
                 * Each row is a horizontal strip 42dp tall and at least 140dp wide, holding the
                 * icon, the label and then the switch.
                 */
                override fun createView(context: Context): LinearLayout = context.linearLayout {
                    orientation = LinearLayout.HORIZONTAL
                    gravity = Gravity.NO_GRAVITY
                    layoutParams = LinearLayout.LayoutParams(wrapContent, dip(42))
                    minimumWidth = dip(140)
                    iv = imageView {
                        id = nextViewId()
                    }.lparams(wrapContent, wrapContent) {
                        marginStart = dip(10)
                        gravity = Gravity.CENTER_VERTICAL
                    }
                    tv = textView {
                        id = nextViewId()
                        applyTextStyle(14f, context.defaultTextStyle())
                        singleLine = true
                    }.lparams(wrapContent, wrapContent) {
                        leftMargin = dip(10)
                        rightMargin = dip(10)
                        gravity = Gravity.CENTER_VERTICAL
                    }

                    // The switch is built in code rather than through the DSL, then given its
                    // layout params and added last so it sits after the label.
                    sb = XSwitchButton(context,null)
                    sb.setThemeColor(themeColor)
                    sb.setOnCheckedChangeListener(object : XSwitchButton.OnCheckedChangeListener {
                        override fun onCheckedChanged(button: XSwitchButton?, isChecked: Boolean) {
                            // The server flag is the inverse of the switch: checked sends 0 and
                            // unchecked sends 1, matching bind, which shows the switch checked
                            // when notifications are not allowed.
                            val flag = if(isChecked) 0 else 1
                                // Each toggle sends its own request to the server.
                                UserListApi().updateNotification(flag).subscribe(object : BaseSubscriber<JsonObject>(context) {
                                    override fun onError(e: Throwable) {
                                        super.onError(e)
                                        // On failure the local flag stays unchanged and the popup
                                        // closes.
                                        this@ItemListDialog.dismiss()
                                    }

                                    override fun onNext(t: JsonObject) {
                                        super.onNext(t)
                                        // Only a case-insensitive "20000" status counts as
                                        // success. The flag is then written to both the repository
                                        // and the in-memory user, so the two agree with the
                                        // server.
                                        if(t.get("status_code").asString.equals("20000", true)){
                                            val userManager = UserManager
                                            UserRepository().updateAllowNotificationByServerId(userManager.currentUser!!.serverId, flag)
                                            userManager.currentUser!!.allowNotificationFlag = flag
                                        }
                                        // Runs for every response, so the popup closes even when
                                        // the status is not a success.
                                        this@ItemListDialog.dismiss()
                                    }
                                })

                        }
                    })
                    val lparams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                    lparams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                    lparams.marginEnd = dip(10)

                    sb.layoutParams = lparams
                    addView(sb)
                }
            }
        }
        // With hasDivider, every index except lastIndex gets a 1dp divider inset 10dp on each
        // side. For example, three items get dividers below rows 0 and 1 only.
        recycleView.adapter = adapter

        // 最后一项不显示分割线
        if (hasDivider) recycleView.addItemDecoration(adapter.dividerDecoration { _, i, _, _ ->
            if (i != items.lastIndex) DividerDecoration.Divider(recycleView.context.dip(1),
                    dp2px(10f),
                    dp2px(10f),
                    0x7DDFDFDF)
            else DividerDecoration.emptyDivider()
        })
    }

    /**
     * Shorthand that always passes asDropDown = true.
     */
    fun showAsDropDown(anchor: View){
        showAsDropDown(anchor,true)
    }

    fun showAsDropDown(anchor: View, asDropDown: Boolean) {

        // Passes -1 through to showAt unchanged.
        showAt(anchor, -1, asDropDown)
    }


}
