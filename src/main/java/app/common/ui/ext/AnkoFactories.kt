/*
 * Kotlin DSL helpers for building Android views with Anko. Builder functions pass a factory lambda
 * to Anko's ankoView, which creates the view, runs the init block and adds the view to the
 * enclosing parent. The HolderConverter overloads instead take their view from the converter and
 * add it through AnkoInternals. The LinearLayout helpers install a divider, spacer or section
 * drawable and show it only between children.
 */
package app.common.ui.ext

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.wifidevice.widget.LVCircularRing
import com.dravanex.runcobo.R

import `in`.srain.cube.views.ptr.PtrClassicFrameLayout

import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko._LinearLayout

import app.core.ui.adapter.HolderConverter

import app.common.ui.widget.drawable.DividerDrawable
import app.common.ui.widget.drawable.SectionBackground
import app.common.ui.widget.drawable.SpaceDrawable

fun ViewManager.titleBar(init: TitleBar.()->Unit) = ankoView(titleBarFactory,1,init)

/** 图像 */
public fun ViewManager.circleImageView(init: CircleImageView.() -> Unit) = ankoView(circleImageViewFactory, 1, init)

/**
 * Builds the ring with an inline lambda instead of a shared factory value.
 */
public fun ViewManager.myLvCircularRing(init: LVCircularRing.() -> Unit) = ankoView({ ctx -> LVCircularRing(ctx) }, 1, init)

//横向
public fun ViewManager.horizontalLayout(init: _LinearLayout.() -> Unit) = ankoView(horizontalLayoutFactory, 1, init)

/**
 * Returns Anko's _LinearLayout rather than a plain LinearLayout, so children built inside the init
 * block can use Anko's layout-params helpers. The orientation is set before the caller's init
 * runs.
 */
public val horizontalLayoutFactory:(ctx: Context) -> _LinearLayout = {ctx ->
    _LinearLayout(ctx).apply {
        orientation = LinearLayout.HORIZONTAL
    }
}

public fun ViewManager.holderConverter(hc: HolderConverter<*>): View {
    // The view is created from the parent's context and attached without any further setup.
    val view = hc.createViewFun(AnkoInternals.getContext(this))
    AnkoInternals.addView(this, view)
    return view
}

/**
 * The init block runs on the converter, not on the view: after the view is created but before it
 * is attached to the parent.
 */
public fun ViewManager.holderConverter(hc: HolderConverter<*>,init: HolderConverter<*>.() -> Unit): View {
    val view = hc.createViewFun(AnkoInternals.getContext(this))
    hc.init()
    AnkoInternals.addView(this, view)
    return view
}


public fun Context.circleImageView(init: CircleImageView.() -> Unit) = ankoView(circleImageViewFactory, 1, init)


//横向
fun Context.horizontalLayout(init: _LinearLayout.() -> Unit) = ankoView(horizontalLayoutFactory, 1, init)
val circleImageViewFactory= { ctx: Context -> CircleImageView(ctx) }

//联网图片
var ImageView.pictureUrl: String?
    get() {throw RuntimeException("不支持操作")}
    set(value: String?) {ImageUtils.displayImage(value, this, R.drawable.default_picture_image) }


//联网图片
var ImageView.webUrl: String?
    get() {throw RuntimeException("不支持操作")}
    set(value: String?) {ImageUtils.displayImage(value, this, R.drawable.image_default) }


/**
 * Replaces any existing background with a white rounded shape: 5dp corners and a 1dp stroke in the
 * given color.
 */
fun Button.strokeBg( color: Int = Color.LTGRAY) {
  background=GradientDrawable().apply {
        cornerRadius=dip(5).toFloat()
        setColor(Color.WHITE)
        setStroke(context.dip(1), color)
    }
}




/** 上下拉刷新 */
val ptrClassicFrameLayoutFactory = { ctx: Context -> PtrClassicFrameLayout(ctx).apply {
    setDurationToClose(200)//回弹延时
    setDurationToCloseHeader(1000)//头部回弹时间
    isKeepHeaderWhenRefresh = true
    // With this set to false, a refresh starts when the finger is released past the threshold, not
    // as soon as the pull reaches it.
    isPullToRefresh = false
    resistance = 1.7f
} }


public val titleBarFactory:(ctx: Context) -> TitleBar = {ctx -> TitleBar(ctx) }


/**
 * SHOW_DIVIDER_MIDDLE draws dividers only between children, so a layout with fewer than two
 * children shows none. The horizontal and vertical cases pass size to different DividerDrawable
 * constructors and argument positions.
 */
fun LinearLayout.divider(size:Int,color:Int=DividerDefaults.defaultPadding(context),padding:Int=0){
    when(orientation){
        LinearLayout.HORIZONTAL->dividerDrawable= DividerDrawable(size, Color.WHITE,color,0,padding)
        else->dividerDrawable= DividerDrawable(Color.WHITE,size,color,padding)
    }
    showDividers= LinearLayout.SHOW_DIVIDER_MIDDLE
}


/**
 * A vertical layout gets space as height, and any other orientation gets it as width.
 */
fun LinearLayout.itemSpace(space:Int){
    when(orientation){
        LinearLayout.VERTICAL-> dividerDrawable = SpaceDrawable(0,space)
        else-> dividerDrawable = SpaceDrawable(space,0)
    }
    showDividers= LinearLayout.SHOW_DIVIDER_MIDDLE
}


/**
 * Overwrites both the background and the divider drawable that were set earlier.
 */
fun LinearLayout.sectionBg(leftPadding:Int=0,height:Int=context.dip(1),color:Int=Color.LTGRAY){
    background= SectionBackground(context)
    dividerDrawable=DividerDrawable(Color.WHITE,height,color,leftPadding)
    showDividers= LinearLayout.SHOW_DIVIDER_MIDDLE
}
