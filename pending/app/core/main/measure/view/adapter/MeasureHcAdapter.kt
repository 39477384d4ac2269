/*
 * Builds a list of measurement rows by sending each item to a delegate. The second lambda turns an
 * item into a view type number, and the first lambda creates the delegate for that number. Compare
 * results go to the supplied measureHc delegate. Compare statuses go to a theme, grid or themed
 * delegate depending on their state. Strings go to an empty placeholder or the no-device card, and
 * integers go to the no-data text. The nested delegates build their views in code or from a layout
 * and read the application's theme colour.
 */
package app.core.main.measure.view.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.core.main.measure.device.DeviceStatus
import app.core.main.measure.view.adapter.delegate.ThemedDelegate
import app.core.main.model.compare.CompareStatus
import app.core.main.recycler.BaseItemAdapter
import app.core.main.recycler.ItemDelegate
import app.core.main.theme.drawable.DrawableUtils
import app.core.main.util.generateId
import app.core.style.text.TextStyles
import app.support.res.color.ColorResources
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.device.BaseDeviceStatus
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.dravanex.runcobo.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

/**
 * The factory lambda runs in the superclass constructor call, so it reads the themeColor argument
 * passed at construction rather than any later value assigned to the property.
 */
class MeasureHcAdapter(
    val context: Context,
    val measureHc: ItemDelegate<CompareResultData>?,
    val gridLayoutManager: IndicateGridLayoutManager,
    var themeColor: Int
) :
    BaseItemAdapter<Any, Any>(emptyList(), { viewType ->
        when (viewType) {
            // Type 0 is produced only for CompareResultData items, so such an item needs a
            // non-null measureHc or this throws.
            0 -> measureHc!!
            // The flag passed here tells the theme delegate whether a measureHc delegate was
            // supplied.
            1 -> ThemeDelegate(themeColor, gridLayoutManager, measureHc != null)
            2 -> GridDelegate(gridLayoutManager)
            3 -> TestItemDelegate()
            // Type 4 is produced only for Int items, which NoDataDelegate casts back to Int when
            // binding.
            4 -> NoDataDelegate(themeColor)
            6 -> ThemedDelegate(themeColor)
            else -> NoDeviceDelegate(context)
        }
    }, { data, index ->
        // Maps each item to the view type handled by the delegate factory above
        when (data) {
            is CompareResultData -> 0
            is CompareStatus -> if (data.isMismatch()) 6 else if (data.isPending()) 2 else 1
            is String -> if (data.isEmpty()) 3 else 5
            is Int -> 4
            else -> -1
        }
    }) {
    // Empty strings (type 3) get a blank FrameLayout with nothing to bind.
    private class TestItemDelegate : ItemDelegate<String>(){
        override fun createView(context: Context): FrameLayout {
            return context.frameLayout {
            }
        }

        override fun bindView(data: String, position: Int) {
        }

    }
    // Shows a fixed hint and suggestion text from resources, so binding changes nothing on screen.
    private class NoDataDelegate(private val themeColor: Int) : ItemDelegate<Any>() {
        lateinit var hintTextview: TextView
        lateinit var suggestTextview: TextView

        override fun createView(context: Context): RelativeLayout {
            return context.relativeLayout {
                backgroundColor = Color.WHITE
                verticalLayout {
                    hintTextview = textView {
                        id = generateId()
                        TextStyles.setTextStyle(this, 18f, themeColor)
                        setLineSpacing(10F, 1F)
                        text = context.resources.getString(R.string.detection_nodata_contentText)
                        // Runs after setTextStyle, so the application's theme colour replaces the
                        // themeColor passed to the delegate.
                        textColor = (context.applicationContext as BaseApplication).themeColor
                    }.lparams(width = matchParent) {
                        topMargin = dip(70)
                        marginStart = dip(30)
                    }

                    suggestTextview = textView {
                        id = generateId()
                        TextStyles.setTextStyle(this, 15f, TextStyles.defaultColor(context))
                        setLineSpacing(10F, 1F)
                        text = context.resources.getString(R.string.detection_nodata_description)
                    }.lparams(width = matchParent) {
                        topMargin = dip(40)
                        marginStart = dip(30)
                    }
                }.lparams(width = matchParent)
            }
        }

        override fun bindView(data: Any, position: Int) {
            // Bound data is always an Int here because only Int items map to this delegate's view
            // type.
            bindNumber(data as Int, position)
        }

        fun bindNumber(number: Int, position: Int) {

        }
    }

    // Shows either an add-device card or a free-text message, chosen per bind from the string
    // value.
    private class NoDeviceDelegate(private val context: Context) : ItemDelegate<String>() {
        private var addDeviceLayout: LinearLayout? = null
        private var medicalTv: TextView? = null

        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.item_no_data_add_device, null)
            addDeviceLayout = view.findViewById<LinearLayout>(R.id.ll_add_device)
            medicalTv = view.findViewById(R.id.medicalTv) as TextView
            // Inside this listener, context is createView's parameter, which shadows the class
            // property.
            addDeviceLayout?.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    // An existing device opens the device list; otherwise the add-or-bind screen
                    // opens, depending on BaseDeviceStatus.isAddDeviceEnabled.
                    if (DeviceStatus.hasMyDevice())
                        context.startActivity(MyDeviceActivity.newIntent(context))
                    else {
                        if (BaseDeviceStatus.isAddDeviceEnabled) {
                            context.startActivity(AddBindDeviceActivity.newIntent(context))
                        } else
                            context.startActivity(BindDeviceActivity.newIntent(context))
                    }
                }

            })

            // Gives the add-device card a white background with rounded corners, built in code
            // rather than in the layout.
            val drawable = GradientDrawable()
            drawable.setColor(ColorResources.getColor(context, R.color.white))
            drawable.cornerRadius = DensityUtils.dp(10f)
            addDeviceLayout?.background = drawable
            return view
        }

        override fun bindView(data: String, position: Int) {
            // Matches "noData" ignoring case; any other string, such as "Consult a doctor", hides
            // the card and appears as the message text.
            if (data.equals("noData", true)) {
                addDeviceLayout?.visibility = View.VISIBLE
                medicalTv?.visibility = View.GONE
            } else {
                addDeviceLayout?.visibility = View.GONE
                medicalTv?.visibility = View.VISIBLE
                medicalTv?.text = data
            }
            // The icon and label colour is reread from the application on every bind, so a theme
            // change shows up on the next bind.
            val color = (context.applicationContext as BaseApplication).themeColor
            itemView.findViewById<TextView>(R.id.addDeviceTv).setTextColor(color)
            itemView.findViewById<ImageView>(R.id.addDeviceIv).setImageDrawable(
                DrawableUtils.getDrawable(
                    context, color, R.drawable.icon_add_device
                )
            )
        }
    }
}
