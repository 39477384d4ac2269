/*
 * Builds and fills the header of a shareable before/after comparison card, made of a
 * theme-coloured panel and a rounded date bar. createView constructs the view tree with Anko and
 * stores each text and image view in the lateinit fields. initData then copies a
 * CompareHeadModel's strings into those views, draws the current user's avatar and formats the
 * start and end dates. Because initData writes straight into the lateinit fields, createView must
 * have run first on the same instance, or Kotlin throws UninitializedPropertyAccessException. The
 * rounded bar's background is built lazily once and reused.
 */
package app.common.ui.measure.compare.share

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView

import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseViewHolder
import com.app.base.common.utils.date.DateUtils
import com.app.core.ext.generateViewId
import org.jetbrains.anko.custom.ankoView

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.model.CompareHeadModel
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.user.model.UserManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.*

/**
 * 顶部信息的ui部分
 */
class CompareHeadUi(context: Context) : BaseViewHolder<CompareHeadModel>() {
    /**
     * 时间段标签
     */
    lateinit var txTimeName: TextView
    /**
     * 时间段值
     */
    lateinit var txTimeValue: TextView
    /**
     * 时间段单位
     */
    lateinit var txTimeUnit: TextView

    /**
     * 体重标签
     */
    lateinit var txLossWeightName: TextView
    /**
     * 体重值
     */
    lateinit var txLossWeightValue: TextView
    /**
     * 体重单位
     */
    lateinit var txLossWeightUnit: TextView

    /**
     * 脂肪量标签
     */
    lateinit var txLossFatName: TextView
    /**
     * 脂肪量值
     */
    lateinit var txLossFatValue: TextView
    /**
     * 脂肪量单位
     */
    lateinit var txLossFatUnit: TextView

    /**
     * 起始时间
     */
    lateinit var txDateStart: TextView

    /**
     * 终止时间
     */
    lateinit var txDateEnd: TextView

    /**
     * 头像
     */
    lateinit var iconImage: CircleImageView
    /**
     * 布局
     */
    lateinit var mRelativeLayout: RelativeLayout

    // Fills the three columns with the model's label, value and unit strings as given, without
    // formatting them; index is not read. It needs createView to have run already, because every
    // field written here is assigned there.
    override fun initData(data: CompareHeadModel, index: Int) {
        txTimeName.text = data.timeName
        txTimeValue.text = data.timeValue
        txTimeUnit.text = data.timeUnit

        txLossWeightName.text = data.lossWeightName
        txLossWeightValue.text = data.lossWeightValue
        txLossWeightUnit.text = data.lossWeightUnit

        txLossFatName.text = data.lossFatName
        txLossFatValue.text = data.lossFatValue
        txLossFatUnit.text = data.lossFatUnit

        // The avatar comes from the logged-in user, not from the model, so this needs a current
        // user: the !! throws NullPointerException when currentUser is null.
        UserManager.currentUser!!.displayAvatar(iconImage)

        // Both dates go through the same helper with the same style argument, so the two ends of
        // the range always show the same format.
        txDateStart.text = DateUtils.formatDateLocalized(data.startDate, 1)
        txDateEnd.text = DateUtils.formatDateLocalized(data.endDate, 1)
    }
    // Two siblings share an outer RelativeLayout: a 180dp coloured panel, and a date bar placed
    // only by its top margin. As the later child, the bar is drawn over the panel.
    override fun createView(context: Context): RelativeLayout {
        return with(context) {
            relativeLayout {
                // Kept in mRelativeLayout and given a generated id so other layout rules or
                // outside code can refer to the panel.
                mRelativeLayout = relativeLayout {
                    id = generateViewId()
                    // The panel colour is the application's theme colour, read through a cast that
                    // requires the application object to be a BaseApplication.
                    backgroundColor = (applicationContext as BaseApplication).themeColor

                    // Stretched to fill the whole panel as its backdrop; the avatar and text views
                    // added after it are drawn on top.
                    imageView {
                        backgroundResource = R.mipmap.compare_share_back
                    }.lparams(matchParent, matchParent)

                    // Shows the launcher icon until initData draws the real avatar. The generated
                    // id is required because the column block below is placed with
                    // below(iconImage).
                    iconImage = ankoView(::CircleImageView, 0) {
                        id = generateViewId()
                        imageResource = R.mipmap.ic_launcher
                    }.lparams(dip(65), dip(65)) {
                        centerHorizontally()
                        topMargin = dip(20)
                    }

                    // Two rows with three columns each: the top row holds the labels and the
                    // bottom row holds each value next to its unit.
                    verticalLayout {
                        linearLayout {
                            gravity = Gravity.CENTER_VERTICAL
                            txTimeName = textView {
                                id = generateViewId()
                                textSize = 13f
                                textColor = 0xFF999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams {
                                // A zero width with weight 1 on each of the three labels splits
                                // the row evenly, so a 360px row gives each column 120px whatever
                                // its text length.
                                width = dip(0)
                                height = wrapContent
                                weight = 1f
                            }

                            txLossWeightName = textView {
                                id = generateViewId()
                                textSize = 13f
                                textColor = 0xFF999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams {
                                width = dip(0)
                                height = wrapContent
                                weight = 1f

                            }

                            txLossFatName = textView {
                                id = generateViewId()
                                textSize = 13f
                                textColor = 0xFF999999.toInt()
                                gravity = Gravity.CENTER
                            }.lparams {
                                width = dip(0)
                                height = wrapContent
                                weight = 1f

                            }
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                        }

                        // The value row uses the same equal-weight split as the label row, so each
                        // value and unit pair lines up under its label.
                        linearLayout {
                            gravity = Gravity.CENTER
                            linearLayout {
                                gravity = Gravity.CENTER
                                txTimeValue = textView {
                                    id = generateViewId()
                                    textSize = 25f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                                txTimeUnit = textView {
                                    id = generateViewId()
                                    textSize = 14f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                            }.lparams {
                                // Each nested pair is centred inside its third of the width, which
                                // keeps the large value and small unit together as one centred
                                // group.
                                width = 0
                                height = wrapContent
                                weight = 1f
                            }
                            linearLayout {
                                gravity = Gravity.CENTER
                                txLossWeightValue = textView {
                                    id = generateViewId()
                                    textSize = 25f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                                txLossWeightUnit = textView {
                                    id = generateViewId()
                                    textSize = 14f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                            }.lparams {
                                width = 0
                                height = wrapContent
                                weight = 1f
                            }

                            linearLayout {
                                gravity = Gravity.CENTER
                                txLossFatValue = textView {
                                    id = generateViewId()
                                    textSize = 25f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                                txLossFatUnit = textView {
                                    id = generateViewId()
                                    textSize = 14f
                                    textColor = 0xFF4D4D4D.toInt()
                                }
                            }.lparams {
                                width = 0
                                height = wrapContent
                                weight = 1f
                            }
                        }.lparams {
                            width = matchParent
                            height = wrapContent
                            topMargin = dip(3)
                            bottomMargin = dip(10)
                        }
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        // The columns start 15dp below the avatar, which is 20dp from the top and
                        // 65dp tall, so the labels begin 100dp down the panel.
                        below(iconImage)
                        topMargin = dip(15)
                    }


                }.lparams(matchParent, dip(180))

                // A rounded bar holding the start date, an image and the end date, inset 50dp from
                // each side.
                linearLayout {
                    // Uses the shared lazy drawable, so every view built by this instance gets the
                    // same GradientDrawable object.
                    background = bg
                    gravity = Gravity.CENTER
                    padding = dip(5)

                    // Four weight-1 spaces around the start date, image and end date divide the
                    // leftover width into four equal gaps, keeping the three items evenly spread.
                    space {

                    }.lparams {
                        width = 0
                        height = matchParent
                        weight = 1f
                    }

                    txDateStart = textView {
                        id = generateViewId()
                        gravity = Gravity.CENTER_VERTICAL
                        textColor = Color.WHITE
                        textSize = 12f
                    }

                    space {

                    }.lparams {
                        width = 0
                        height = matchParent
                        weight = 1f
                    }

                    // Image between the two dates; its resource is set here and initData never
                    // changes it.
                    imageView {
                        gravity = Gravity.CENTER_VERTICAL
                        imageResource = R.mipmap.compare_share_white
                    }

                    space {

                    }.lparams {
                        width = 0
                        height = matchParent
                        weight = 1f
                    }

                    txDateEnd = textView {
                        id = generateViewId()
                        gravity = Gravity.CENTER_VERTICAL
                        textColor = Color.WHITE
                        textSize = 12f
                    }

                    space {

                    }.lparams {
                        width = 0
                        height = matchParent
                        weight = 1f
                    }
                }.lparams {
                    width = matchParent
                    height = wrapContent
                    setMarginStart(dip(50))
                    setMarginEnd(dip(50))
                    centerHorizontally()
                    // The 170dp top margin places the bar 10dp above the bottom of the 180dp
                    // panel, so it overlaps the panel's lower edge by 10dp.
                    topMargin = dip(170)
                }
            }
        }
    }

    // Created on first access, which happens when createView sets the date bar background. It
    // fills with the application's theme colour and rounds its corners by 15dp, converted to
    // pixels for the current screen density.
    val bg : GradientDrawable by lazy {
        GradientDrawable().apply {
            setColor((context.applicationContext as BaseApplication).themeColor)
            cornerRadius = context.dip(15).toFloat()
        }
    }
}
