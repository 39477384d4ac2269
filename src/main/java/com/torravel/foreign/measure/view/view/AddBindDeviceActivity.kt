/*
 * Shows a list of device kinds the user can bind and opens the matching bind screen when a row is
 * tapped. initViews reads the caller's fromType extra and styles the title bar and list. It then
 * fills modelList with the smart scale first, the height device and height scale only when
 * DeviceFeatures reports them, and the girth tape last, and hands that list to the lazily built
 * adapter. Each row's icon in bind and its target in onItemClick are chosen by position, so both
 * depend on the order modelList was filled in.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.base.config.DeviceFeatures
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R
import common.ui.base.adapter.ItemHolder
import common.ui.base.adapter.SimpleRecyclerAdapter
import app.common.ui.support.helper.list.decoration.SpaceItemDecoration
import common.ui.base.util.ViewIdUtils
import common.ui.widget.text.TextStyleUtils
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.find
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.wrapContent

class AddBindDeviceActivity : BaseActivity() {
    private lateinit var rvSelectDevice: RecyclerView
    /**
     * Holds the row labels in display order. bind and onItemClick compare positions with its size,
     * so it must be the same list the adapter shows.
     */
    var modelList = arrayListOf<String>()
    /**
     * Only the value 1 changes behaviour: it makes the first row open
     * BindDeviceActivity.buildIntentFromType instead of buildIntent.
     */
    private var fromType = 0 //来源，0默认来源

    companion object {
        /**
         * The extra key here must match the one initViews reads back. A missing extra reads back
         * as 0.
         */
        fun buildIntent(context: Context, fromType: Int = 0): Intent = Intent(context, AddBindDeviceActivity::class.java)
            .putExtra("bind_device_form_type", fromType)

        fun newIntent(context: Context, fromType: Int = 0): Intent = buildIntent(context, fromType)
    }

    /**
     * Built on first access, which is the adapter assignment in initViews. Each row is a holder
     * that builds its view in code instead of inflating XML.
     */
    val recycleViewAdapter by lazy {
        SimpleRecyclerAdapter<String> {
            object : ItemHolder<String>() {
                lateinit var logoImageView: ImageView
                lateinit var nameTv: TextView

                override fun createView(context: Context): RelativeLayout = context.relativeLayout {
                    val maskBackDrawable = GradientDrawable()
                    maskBackDrawable.cornerRadius = dip(5).toFloat()
                    maskBackDrawable.setColor(Color.WHITE)
                    background = maskBackDrawable
                    // Fixed 90dp row height, so the 60dp logo centred vertically leaves 15dp above
                    // and below it.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(90))

                    logoImageView = imageView {
                        id = ViewIdUtils.generateViewId()

                    }.lparams(dip(60), dip(60)) {
                        marginStart = dip(10)
                        centerVertically()

                    }

                    nameTv = textView {
                        id = ViewIdUtils.generateViewId()
                        TextStyleUtils.setTextStyle(this, 18f, Color.BLACK)
                    }.lparams(wrapContent, wrapContent) {
                        centerVertically()
                        // The logo starts at 10dp and is 60dp wide, so it ends at 70dp. Starting
                        // the name at 80dp leaves a 10dp gap between the image and the text.
                        marginStart = dip(80)
                    }
                }

                override fun bind(data: String, position: Int) {
                    nameTv.text = data
                    // Branches are tried top to bottom, so the last row always takes the size - 1
                    // branch before the numeric ones. With neither flag set the list is [scale,
                    // tape], and position 1 gets device_icon. With only the height scale the list
                    // is [scale, height scale, tape], and position 1 gets
                    // height_weight_scale_icon.
                    when (position) {
                        0 -> logoImageView.imageResource = R.drawable.device_icon
                        this@AddBindDeviceActivity.modelList.size - 1 -> logoImageView.imageResource = R.drawable.device_icon
                        1 -> {
                            if (DeviceFeatures.isHeightDeviceSupported) {
                                logoImageView.imageResource = R.drawable.height_device_icon
                            } else if (DeviceFeatures.isHeightScaleSupported) {
                                logoImageView.imageResource = R.drawable.height_weight_scale_icon
                            }
                        }
                        2 -> logoImageView.imageResource = R.drawable.height_weight_scale_icon
                        3 -> logoImageView.imageResource = R.drawable.device_icon
                    }
                }

                override fun onItemClick(data: String, position: Int) {
                    // Inside this block, this is the context from createContext and is passed to
                    // the intent builders, while startActivity is still called on the activity.
                    with(createContext()) {
                        when (position) {
                            0 -> {
                                // Only the scale row passes fromType on. The last row always uses
                                // the plain buildIntent.
                                if (fromType == 1) {
                                    this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildIntentFromType(this, fromType))
                                } else {
                                    this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildIntent(this))
                                }
                            }
                            this@AddBindDeviceActivity.modelList.size - 1 -> this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildIntent(this))
                            // Position 1 is the height device when that flag is set, otherwise the
                            // height scale, matching the order in which initViews appends them.
                            1 -> {
                                if (DeviceFeatures.isHeightDeviceSupported) {
                                    this@AddBindDeviceActivity.startActivity(BindHeightDeviceActivity.buildIntent(this))
                                } else if (DeviceFeatures.isHeightScaleSupported) {
                                    this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildHeightScaleIntent(this, true))
                                }
                            }
                            // Reached as the height scale only when both flags are set, giving a
                            // four-row list in which position 2 sits before the last row.
                            2 -> {
                                this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildHeightScaleIntent(this, true))

                            }
                            // the girth tape binds on the scale's bind screen, as the model list's device type 4
                            3 -> this@AddBindDeviceActivity.startActivity(BindDeviceActivity.buildIntent(this))
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // Read before the list is built so that clicks already see the caller's value.
        fromType = intent.getIntExtra("bind_device_form_type", 0)
        titleBar = find<TitleBar>(R.id.titleBar)

        titleBar?.run {
            setThemeColor(this.getThemeColor())
            title = getString(R.string.add_device_text)
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            backBtn.setOnClickListener { finish() }
        }

        rvSelectDevice = findViewById(R.id.rv_select_device)

        rvSelectDevice.run {
            // Light grey behind the white rounded rows, so the 8dp spacing from the decoration
            // shows as grey gaps between the cards.
            backgroundColor = 0xfff2f2f2.toInt()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(context.dip(8)))
            adapter = recycleViewAdapter
        }

        // Appended after the adapter is attached, and pushed to it only by the setData call below.
        // Each call to initViews would append the labels again.
        modelList.add(getString(R.string.smart_scale))//体脂秤
        if (DeviceFeatures.isHeightDeviceSupported) { //// 是否是身高体脂仪
            modelList.add(getString(R.string.smart_height_device))
        }
        if (DeviceFeatures.isHeightScaleSupported) {//是否是身高秤
            modelList.add(getString(R.string.smart_height_scale_device))
        }
        modelList.add(getString(R.string.smart_girth_tape))
        // Called once the list is complete, because positions and the size - 1 check in the holder
        // depend on the final order.
        recycleViewAdapter.setData(modelList)
    }

    /**
     * The layout given to BaseActivity. initViews looks up R.id.titleBar and R.id.rv_select_device
     * in it, so the layout must contain both ids.
     */
    override val resId: Int
        get() = R.layout.activity_add_device_by_type
}
