/*
 * Reads a Wi-Fi name from the "WIFI_TIPS" bundle, shows it alongside up to two variants made by
 * stripping or swapping a 5g/5G marker, and lets the user pick one of the three rows. The picked
 * name lives in matchWifiName: it starts as the received name and is overwritten by whichever
 * row's click handler ran last. The confirm button writes it back into the same bundle under
 * "match_wifi_name" and hands that bundle to PairTipsActivity.
 */
package com.torravel.foreign.measure.view.view

import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.ui.activity.BaseActivity
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.runcobo.R
import core.ui.widget.button.setButtonStyle
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColor

class WifiPromptActivity : BaseActivity() {
    /**
     * Filled from the bundle via a nullable toString, so a missing bundle or key becomes the text
     * "null", not an empty string.
     */
    private var wifiName = ""
    private var matchWifiName = ""

    override val resId: Int
        get() = R.layout.activity_wifi_prompt

    override fun initData() {
        titleBar?.run {
            setTitleText(getString(R.string.tips_window))
            titleTv.textColor = Color.BLACK
            bottomLineView.visibility = View.VISIBLE
            backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            setBackAction {
                finish()
            }
        }

        with(findViewById<Button>(R.id.confirm_btn)) {
            setButtonStyle(this, getThemeColor(), Color.WHITE, 16f, getThemeColor())
        }

        val wifiNameBundle = intent.getBundleExtra("WIFI_TIPS")
        wifiName = wifiNameBundle?.getString("wifi_name").toString()
        // Starts equal to the received name, which matches the default row that
        // initWifiTypeSelection colours as selected.
        matchWifiName = wifiName
        initWifiTypeSelection()

        bindWifiName(wifiName)

        // 下一步
        findViewById<Button>(R.id.confirm_btn).setOnClickListener {
            // The received bundle is changed in place and passed on, so the next screen gets the
            // original keys plus the chosen name; the !! requires the intent to have carried the
            // bundle.
            wifiNameBundle?.putString("match_wifi_name", matchWifiName)
            startActivity(PairTipsActivity.newIntent(this, wifiNameBundle!!))
        }
        // One recoloured bitmap is shared by all three indicator images; which one shows is
        // decided only by visibility in the click handlers.
        val choosedWifiNameImage = BitmapFactory.decodeResource(resources, R.drawable.choose_wifi_name)
        val newBitmap = ImageUtils.replaceColorPix(getThemeColor(), choosedWifiNameImage)
        findViewById<ImageView>(R.id.current_selected_wifi_img).setImageBitmap(newBitmap)
        findViewById<ImageView>(R.id.wifi_name_type1_img).setImageBitmap(newBitmap)
        findViewById<ImageView>(R.id.wifi_name_type2_img).setImageBitmap(newBitmap)

    }

    /**
     * 初始化Wifi类型选择
     */
    private fun initWifiTypeSelection() {
        val defaultWifiType = findViewById<TextView>(R.id.current_selected_wifi_name)

        // Only the default row's text colour is set up front; indicator visibility stays as the
        // layout defines it until a row is clicked.
        defaultWifiType.textColor = getThemeColor()

        // 默认Wifi类型
        findViewById<TextView>(R.id.current_selected_wifi_name).setOnClickListener {
            // All three handlers follow the same pattern, acting as a radio group: the clicked row
            // gets the theme colour and a visible indicator, the other two turn gray with
            // indicators GONE.
            val typeDefault = findViewById<TextView>(R.id.current_selected_wifi_name)
            typeDefault.textColor = getThemeColor()

            val typeTwo = findViewById<TextView>(R.id.wifi_name_type1)
            typeTwo.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeThree = findViewById<TextView>(R.id.wifi_name_type2)
            typeThree.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeDefaultHint = findViewById<ImageView>(R.id.current_selected_wifi_img)
            typeDefaultHint.visibility = View.VISIBLE

            val typeTwoHint = findViewById<ImageView>(R.id.wifi_name_type1_img)
            typeTwoHint.visibility = View.GONE

            val typeThreeHint = findViewById<ImageView>(R.id.wifi_name_type2_img)
            typeThreeHint.visibility = View.GONE


            // The text is read at click time, so it reflects whatever bindWifiName wrote into the
            // row.
            matchWifiName = findViewById<TextView>(R.id.current_selected_wifi_name).text.toString()
        }

        // Wifi类型2
        findViewById<TextView>(R.id.wifi_name_type1).setOnClickListener {
            val typeDefault = findViewById<TextView>(R.id.current_selected_wifi_name)
            typeDefault.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeTwo = findViewById<TextView>(R.id.wifi_name_type1)
            typeTwo.textColor = getThemeColor()

            val typeThree = findViewById<TextView>(R.id.wifi_name_type2)
            typeThree.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeDefaultHint = findViewById<ImageView>(R.id.current_selected_wifi_img)
            typeDefaultHint.visibility = View.GONE

            val typeTwoHint = findViewById<ImageView>(R.id.wifi_name_type1_img)
            typeTwoHint.visibility = View.VISIBLE

            val typeThreeHint = findViewById<ImageView>(R.id.wifi_name_type2_img)
            typeThreeHint.visibility = View.GONE

            matchWifiName = findViewById<TextView>(R.id.wifi_name_type1).text.toString()
        }

        // Wifi类型3
        findViewById<TextView>(R.id.wifi_name_type2).setOnClickListener {
            val typeDefault = findViewById<TextView>(R.id.current_selected_wifi_name)
            typeDefault.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeTwo = findViewById<TextView>(R.id.wifi_name_type1)
            typeTwo.textColor = resources.getColor(R.color.color_gray_4d4d4d)

            val typeThree = findViewById<TextView>(R.id.wifi_name_type2)
            typeThree.textColor = getThemeColor()

            val typeDefaultHint = findViewById<ImageView>(R.id.current_selected_wifi_img)
            typeDefaultHint.visibility = View.GONE

            val typeTwoHint = findViewById<ImageView>(R.id.wifi_name_type1_img)
            typeTwoHint.visibility = View.GONE

            val typeThreeHint = findViewById<ImageView>(R.id.wifi_name_type2_img)
            typeThreeHint.visibility = View.VISIBLE

            matchWifiName = findViewById<TextView>(R.id.wifi_name_type2).text.toString()
        }
    }

    /**
     * 根据Wifi类型分别显示
     */
    private fun bindWifiName(wifiName: String) {
        // Example: "Home_5G" has no "5g" but has "5G", so type1 becomes "Home_" and type2
        // "Home_2.4G". The "_5G" block below then overwrites type1 with "Home". A name with
        // neither marker leaves both variant rows with their layout text.
        findViewById<TextView>(R.id.current_selected_wifi_name).text = wifiName

        // Wifi类型2
        if (wifiName.contains("5g")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("5g", "")
            // Wifi类型3
            findViewById<TextView>(R.id.wifi_name_type2).text = wifiName.replace("5g", "2.4g")
        } else if (wifiName.contains("5G")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("5G", "")
            // Wifi类型3
            findViewById<TextView>(R.id.wifi_name_type2).text = wifiName.replace("5G", "2.4G")
        }

        // This block and the next change only type1, removing the separator together with the
        // marker; type2 keeps the value from the first block.
        if (wifiName.contains("_5g")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("_5g", "")
        } else if (wifiName.contains("_5G")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("_5G", "")
        }


        // Runs after the underscore check, so a name containing both "_5g" and "-5g" ends with
        // type1 taken from this branch.
        if (wifiName.contains("-5g")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("-5g", "")
        } else if (wifiName.contains("-5G")) {
            findViewById<TextView>(R.id.wifi_name_type1).text = wifiName.replace("-5G", "")
        }
    }
}
