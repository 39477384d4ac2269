/*
 * Builds a device-adding screen from Anko layout code: a title bar whose back action closes the
 * activity, then two tappable cards that each start another activity. initUi creates the views,
 * the title bar is passed to setBar, and both cards draw the same lazily built rounded background.
 * Other screens reach this one through the Intent returned by start.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout

import com.torravel.foreign.titlebar.TitleBar
import com.dravanex.runcobo.R

import common.ui.anko.activity.BaseAnkoActivity
import common.ui.anko.util.setSizeAndColor

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout

class AddDeviceActivity : BaseAnkoActivity()  {


    /**
     * Built on first access and then reused. Its colour comes from buildBackgroundColor, and its 5
     * dp corner radius is turned into pixels by dip, so both cards share one Drawable instance.
     */
    val bg by lazy {
        val g=GradientDrawable()
        g.setColor(buildBackgroundColor())
        g.cornerRadius=dip(5).toFloat()
        g
    }


    override fun initUi(){
        verticalLayout {
            // The title bar uses the same buildBackgroundColor value as the cards, both in the
            // factory call and in initThemeColor, so the header and cards match.
            val titleBar: TitleBar = ankoView(BaseAnkoActivity.titleBarFactory, buildBackgroundColor()) {
                setTitle(getString(R.string.add_device))
                setBackText(getString(R.string.cancel))
                setOnBackListener ( Runnable {
                    finish()
                })
            }
            titleBar.id= R.id.titleBar
            titleBar.initThemeColor(buildBackgroundColor())
            titleBar.layoutParams.height= titleBar.TITLE_BAR_HEIGHT
            // Only wire the back button when the title bar has not handled it itself
            if (!titleBar.backBtnFlag) {
                titleBar.backBtn.onClick {
                    finish()
                }
            }
            setBar(titleBar)



            // Each card is a 120 dp tall RelativeLayout spanning the width less 10 dp on each
            // side, 15 dp below the view above it. Its image is centred 25 dp from the top and its
            // label sits 25 dp above the bottom edge.
            relativeLayout {
                gravity= Gravity.CENTER_VERTICAL
                background= bg

                imageView {
                    imageResource= R.drawable.add_device_blue_image
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin= dip(25)
                }

                textView {
                    setSizeAndColor(17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin= dip(25)
                }

                // Tapping anywhere on this card launches the Intent built by
                // BindDeviceActivity.start.
                onClick {
                    context.startActivity(BindDeviceActivity.start(context))
                }

            }.lparams(matchParent, dip(120)){
                topMargin= dip(15)
                horizontalMargin= dip(10)
            }

            relativeLayout {
                gravity= Gravity.CENTER_VERTICAL
                background= bg

                imageView {
                    imageResource= R.drawable.add_device_wifi_image
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    topMargin= dip(25)
                }

                textView {
                    setSizeAndColor(17f, Color.WHITE)
                }.lparams {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin= dip(25)
                }

                // Unlike the first card, this one builds its Intent directly, using
                // getCurrentContext as the source.
                onClick {
                    startActivity(Intent(getCurrentContext(), NativeWifiScaleActivity::class.java))
                }

            }.lparams(matchParent, dip(120)){
                topMargin= dip(15)
                horizontalMargin= dip(10)
            }


        }

    }


    override fun releaseResources() {

    }

    companion object {
        /**
         * Only builds the Intent; the caller must still pass it to startActivity to open this
         * screen.
         */
        fun start(context: Context): Intent = Intent(context, AddDeviceActivity::class.java)
    }
}
