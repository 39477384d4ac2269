/*
 * Extension functions that style Android views. They tint a resource bitmap with a theme colour,
 * give buttons and text views rounded backgrounds, and build SpannableStringBuilder text in which
 * number parts and unit parts get different absolute sizes (in dp, since every AbsoluteSizeSpan
 * passes true) and sometimes different colours. Most formatting functions first set the whole
 * view's text colour, then assemble one string from its pieces, compute span offsets from those
 * pieces' lengths, and assign the builder to text last. Fixed colours and the default button
 * height come from Context extension properties, and the View height property reads its own
 * context's. No state is kept between calls.
 */
package app.base.ui.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.other.image.ImageUtils
import app.scale.sdk.ble.common.util.NumberUtils
import app.base.ui.widget.drawable.RoundDrawable
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * 用主题颜色替换资源图片中的颜色
 */
fun Context.themeColorBitmap(themeColor: Int, resourceId: Int): Bitmap {
    // The !! turns a null result from replaceColorPix into a NullPointerException here, so callers
    // always receive a non-null Bitmap.
    return ImageUtils.replaceColorPix(this, resourceId, themeColor)!!
}

fun ImageView.themeColorResourceId(themeColor: Int, resourceId: Int) {
    // A new bitmap is built from the resource on every call, then handed to the ImageView.
    setImageBitmap(context.themeColorBitmap(themeColor, resourceId))
}

/**
 * 圆角背景，高度为0时使用默认按钮高度
 */
fun TextView.roundBg(color: Int, height: Int = 0) {
    // A height of 0 means the View extension DEFAULT_BUTTON_HEIGHT, which goes through the Context
    // value of 42 passed to dip.
    val realHeight = if (height == 0) {
        DEFAULT_BUTTON_HEIGHT
    } else {
        height
    }
    gravity = Gravity.CENTER
    // Padding is half the height on each side. For example, the default dip(42) on a density-2
    // screen gives 84 px height and 42 px padding left and right.
    horizontalPadding = realHeight / 2
    backgroundDrawable = RoundDrawable(color)
    // minHeight lets longer or multi-line text grow the view taller, but never shorter than
    // realHeight.
    minHeight = realHeight
}


/**
 * The corner default is evaluated per call from this button's context, and the stroke is always 1
 * dp wide. With the default transparent strokeColor, no border shows.
 */
fun Button.style(
        fillColor: Int = Color.WHITE,
        textColor: Int = 0xFF0FBFEF.toInt(),
        textSize: Float = 16f,
        strokeColor: Int = Color.TRANSPARENT,
        corner: Int = context.dip(20f)
) {
    gravity = Gravity.CENTER
    this.textColor = textColor
    this.textSize = textSize
    // A fresh GradientDrawable is made on each call, so buttons styled by this function never
    // share one drawable's state, and any earlier background is replaced.
    background = GradientDrawable().apply {        //先实例化一个Drawable对象
        setStroke(context.dip(1), strokeColor)
        setCornerRadius(corner.toFloat())
        setColor(fillColor)            // 设置颜色
    }
}

/**
 * 更改文字颜色
 */
fun Button.textThemeColor(themeColor: Int) {
    this.textColor = themeColor
    invalidate()
}

/**
 * 改变View的背景颜色
 */
fun Button.fillThemeColor(themeColor: Int, strokeColor: Int = Color.TRANSPARENT, corner: Int = context.dip(20f)) {
    // Builds the same rounded drawable as style, but leaves text colour and size untouched, so it
    // can recolour a button already set up by style.
    background = GradientDrawable().apply {        //先实例化一个Drawable对象
        setStroke(context.dip(1), strokeColor)
        setCornerRadius(corner.toFloat())
        setColor(themeColor)            // 设置颜色
    }
    invalidate()
}

/**
 * 按钮的高度体系
 */
val Context.DEFAULT_BUTTON_HEIGHT: Int
    get() = dip(42)

/**
 * Resolves through the view's context, so views in different contexts can differ if their display
 * density differs.
 */
val View.DEFAULT_BUTTON_HEIGHT: Int
    get() = context.DEFAULT_BUTTON_HEIGHT


fun TextView.formatValue(value: String, valueSize: Int, color: Int, unit: String = "", unitSize: Int = 0) {
    this.textColor = color

    // Example: value "65.2" and unit "kg" give "65.2 kg". A blank but non-empty unit such as " "
    // is dropped from the string.
    val formatString = if (!unit.isBlank()) "$value $unit" else value

    val builder = SpannableStringBuilder(formatString)

    //数值大小
    builder.setSpan(AbsoluteSizeSpan(valueSize, true), 0, value.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    //单位大小
    if (unit.isNotEmpty()) {
        // The unit span starts right after the value, so it also covers the separating space. In
        // "65.2 kg" that is offsets 4 to 7.
        builder.setSpan(AbsoluteSizeSpan(unitSize, true), value.length, formatString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    text = builder
}

fun TextView.formatValueWithUnitLineSt(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int, color: Int,
                                       unitSize: Int = 0) {
    this.textColor = color

    // Example: "10" and "5" give "10st\n5lb" (length 8). The spans are 0–2 for the stone value,
    // 2–4 for "st", 4–6 for the newline and "5" at pound size, and 6–8 for "lb". The fixed 2 is
    // the length of each unit text.
    val formatString = "${valueRound}st\n${valuePort}lb"

    val builder = SpannableStringBuilder(formatString)

    //st数值大小
    builder.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //st单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //磅数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + 2, formatString.length - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), formatString.length - 2, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.formatValueWithUnitLbOrKg(valueString: String, valuePortSize: Int, color: Int,
                                       unitSize: Int = 0) {
    this.textColor = color

    // The last two characters are taken as the unit, so a string shorter than two characters makes
    // substring throw. Example: "72.5kg" becomes "72.5" and "kg", and is shown as "72.5 kg" with
    // the unit span covering " kg".
    val valueDig = valueString.substring(0, valueString.length - 2)
    val valueStr = valueString.substring(valueString.length - 2)
    val formatString = "$valueDig $valueStr"

    val builder = SpannableStringBuilder(formatString)

    //数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valueDig.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueDig.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.formatValueWithUnitLbOrKgCentre(valueString: String, valuePortSize: Int, color: Int,
                                             unitSize: Int = 0) {
    this.textColor = color

    val valueDig = valueString.substring(0, valueString.length - 2)
    val valueStr = valueString.substring(valueString.length - 2)
    // Same split as the one-line version, but joined by a newline. The unit span therefore starts
    // at the newline and covers it.
    val formatString = "$valueDig" + "\n" + "$valueStr"

    val builder = SpannableStringBuilder(formatString)

    //数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valueDig.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueDig.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.formatValueWithUnitSt(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int,
                                   otherString: String,
                                   color: Int, unitSize: Int = 0) {
    this.textColor = color

    // otherString is placed before both "st" and "lb". Example: "10", " " and "5" give "10 st5
    // lb", with spans 0–2, 2–5 (" st"), 5–6 ("5") and 6–9 (" lb").
    val formatString = "$valueRound${otherString}st$valuePort${otherString}lb"

    val builder = SpannableStringBuilder(formatString)

    //st数值大小
    builder.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //st单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + otherString.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //磅数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + otherString.length + 2, valueRound.length + otherString.length + 2 + valuePort.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length + otherString.length + 2 + valuePort.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.formatValueWithUnitRus(valueString: String, valuePortSize: Int, color: Int,
                                    unitSize: Int = 0) {
    this.textColor = color

    // The last five characters are taken as the unit, so strings shorter than five characters make
    // substring throw. The rest goes on the first line at valuePortSize.
    val valueDig = valueString.substring(0, valueString.length - 5)
    val valueStr = valueString.substring(valueString.length - 5)
    val formatString = "$valueDig" + "\n" + "$valueStr"

    val builder = SpannableStringBuilder(formatString)

    //数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), 0, valueDig.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueDig.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    text = builder
}

fun TextView.formatValueOtherColor(valueRound: String, valueRoundSize: Int,
                                   valueColor: Int,
                                   unitString: String = "", unitSize: Int = 0, unitColor: Int) {
    // The space is always inserted, even when unitString is empty. In that case only the value
    // gets spans and the trailing space keeps the view's default size and colour.
    val formatString = "$valueRound $unitString"

    val builder = SpannableStringBuilder(formatString)

    //数值大小
    builder.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // There is no textColor call here, so this function sets no colour outside these spans.
    builder.setSpan(ForegroundColorSpan(valueColor), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //单位大小
    if (unitString.isNotEmpty()) {
        // These spans start at valueRound.length, so the space takes the unit's size and colour.
        builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, formatString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        builder.setSpan(ForegroundColorSpan(unitColor), valueRound.length, formatString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
    text = builder
}

/**
 * This also makes no textColor call. Value and unit colours come only from the spans.
 */
fun TextView.formatValueWithUnitStOtherColor(valueRound: String, valueRoundSize: Int,
                                             valueColor: Int, valuePort: String,
                                             valuePortSize: Int, unitSize: Int,
                                             unitColor: Int) {
    // Every offset below adds a fixed 2 for "st". Example: "10" and "5" give "10st5lb", with value
    // colour on 0–2 and 4–5 and unit colour on 2–4 and 5–7.
    val formatString = "${valueRound}st$valuePort" + "lb"

    val builder = SpannableStringBuilder(formatString)

    //st数值大小
    builder.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(valueColor), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //st单位大小
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length, valueRound.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // Size and colour spans share the same ranges, so the value and unit parts can each be
    // restyled as a pair.
    builder.setSpan(ForegroundColorSpan(unitColor), valueRound.length, valueRound.length + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //磅数值大小
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length + 2, valueRound.length + 2 + valuePort.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(valueColor), valueRound.length + 2, valueRound.length + 2 + valuePort.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    //lb单位
    builder.setSpan(AbsoluteSizeSpan(unitSize, true), valueRound.length + 2 + valuePort.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    builder.setSpan(ForegroundColorSpan(unitColor), valueRound.length + 2 + valuePort.length, formatString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

fun TextView.formatValueAll(valueRound: String, valueRoundSize: Int, valuePort: String, valuePortSize: Int,
                            color: Int, unit: String = "", unitSize: Int = 0) {
    this.textColor = color

    // valueRound and valuePort are joined with no separator, so they read as one number. Example:
    // "65", ".2" and "kg" give "65.2 kg", with spans 0–2, 2–4 and 4–7.
    val formatString = "$valueRound$valuePort $unit"

    val builder = SpannableStringBuilder(formatString)

    builder.setSpan(AbsoluteSizeSpan(valueRoundSize, true), 0, valueRound.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The end offset equals the start of the unit span below, so the space before the unit falls
    // in the unit span.
    builder.setSpan(AbsoluteSizeSpan(valuePortSize, true), valueRound.length, valuePort.length + valueRound.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    //单位大小
    if (unit.isNotEmpty()) {
        builder.setSpan(AbsoluteSizeSpan(unitSize, true), valuePort.length + valueRound.length, formatString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    text = builder
}

fun TextView.formatValueWithUnit(valueWithUnit: String, valueSize: Int, color: Int,
                                 unitSize: Int = 0) {
    this.textColor = color

    val builder = SpannableStringBuilder(valueWithUnit)

    /*--以下是逐个判断数字--*/
    var index = 0
    // index advances once per char, matching the builder's UTF-16 offsets. Example: "65.2kg" puts
    // valueSize on offsets 0–3 and unitSize on 4 and 5. A minus sign or comma counts as unit text.
    valueWithUnit.toCharArray().forEach { c ->
        if ("0123456789.".indexOf("$c") != -1) {
            // Digits and '.' get valueSize, every other character gets unitSize. Each span covers
            // one character.
            builder.setSpan(AbsoluteSizeSpan(valueSize, true), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            builder.setSpan(AbsoluteSizeSpan(unitSize, true), index, index + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        index++
    }
    text = builder
}

fun TextView.formatValueStLb(value: Float, valueSize: Int, unitSize: Int = 0, stStr: String, lbStr: String, color: Int) {
    this.textColor = color

    // lbs is compared with 14 (pounds per stone) to choose among three layouts: pounds only, whole
    // stones, or stones plus leftover pounds.
    val lbs = NumberUtils.kgToPoundsRounded(value)
    //不足1英石(14磅)时只显示磅
    if (lbs < 14) {
        // Below 14 the pounds keep one decimal through formatFloat, followed by lbStr.
        val user_weight_st = NumberUtils.formatFloat(lbs, 1)
        val format = user_weight_st + lbStr
        val spannableString = SpannableStringBuilder(format)
        spannableString.setSpan(AbsoluteSizeSpan(valueSize, true), 0, user_weight_st.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(unitSize, true), user_weight_st.length, format.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        text = spannableString
    } else {
        // This is an exact float comparison, so only an lbs value that is an exact multiple of 14,
        // such as 28, shows stones alone ("2" + stStr).
        if (lbs % 14 == 0f) {
            val user_weight_st = (lbs / 14).toInt().toString()
            val format = user_weight_st + stStr
            val spannableString = SpannableStringBuilder(format)
            spannableString.setSpan(AbsoluteSizeSpan(valueSize, true), 0, user_weight_st.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(unitSize, true), user_weight_st.length, format.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            text = spannableString
        } else {
            // Example: lbs 150.5 gives 150.5 / 14 = 10.75, truncated by toInt to "10". The
            // remainder 150.5 % 14.0 = 10.5 is then formatted with one decimal.
            val user_weight_st = (lbs / 14).toInt().toString()

            val user_weight_lb = NumberUtils.formatDouble(lbs % 14.0, 1)
            val format = "$user_weight_st" + "$stStr" + user_weight_lb + lbStr

            val spannableString = SpannableStringBuilder(format)

            // Four spans alternate valueSize and unitSize across stone number, stStr, pound number
            // and lbStr. Each start is the previous end, so none overlap.
            spannableString.setSpan(AbsoluteSizeSpan(valueSize, true), 0, user_weight_st.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(unitSize, true), user_weight_st.length, user_weight_st.length + stStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(valueSize, true), user_weight_st.length + stStr.length, user_weight_st.length + stStr.length + user_weight_lb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spannableString.setSpan(AbsoluteSizeSpan(unitSize, true), user_weight_st.length + stStr.length + user_weight_lb.length, format.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            text = spannableString

        }
    }
}

/**
 * Converts with NumberUtils.formatOneDecimalText, then uses the String overload, so spacing and span rules are
 * the same.
 */
fun TextView.formatValue(value: Float, valueSize: Int, color: Int, unit: String = "", unitSize: Int = 0) {
    // This is the Float entry point. It takes its one-decimal text from NumberUtils before
    // delegating.
    val realStringValue = NumberUtils.formatOneDecimalText(value)
    formatValue(realStringValue, valueSize, color, unit, unitSize)
}

fun TextView.formatValueForWord(allString: String, allColor: Int, spanColor: Int, spanString: String = "") {
    this.textColor = allColor
    // Only the first occurrence of spanString is coloured. If it does not occur, indexOf returns
    // -1 and setSpan rejects the negative start with an exception. The empty default matches at 0
    // and colours nothing.
    val indexc = allString.indexOf(spanString)
    val builder = SpannableStringBuilder(allString)
    builder.setSpan(ForegroundColorSpan(spanColor), indexc, indexc + spanString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    text = builder
}

/**
 * 字号1
 */
fun TextView.font1() {
    // The font1–font8 presets pass a size in sp (TextView's float setter) and a bare RGB value.
    // font then adds full alpha.
    font(17f, 0x333333)
}

fun TextView.font2() {
    font(16f, 0x333333)
}

fun TextView.font3() {
    font(15f, 0x333333)
}

fun TextView.font4() {
    font(15f, 0x999999)
}

fun TextView.font5() {
    font(13f, 0x999999)
}

fun TextView.font6() {
    font(12f, 0x999999)
}

fun TextView.font7() {
    font(10f, 0x999999)
}

/**
 * 字号8
 */
fun TextView.font8() {
    font(13f, 0x808080)
}

/**
 * 字号9
 */
fun TextView.font9() {
    // The colour is set directly so the 0x0D alpha byte is kept.
    this.textSize = 13f
    this.textColor = 0x0DFFFFFF
}

fun TextView.font(textSize: Float, textColor: Int) {
    this.textSize = textSize
    // OR-ing with 0xFF000000 forces an opaque colour, so 0x333333 becomes 0xFF333333, and any
    // alpha already in textColor ends up as FF.
    this.textColor = 0xFF000000.toInt() or textColor
}

fun TextView.formatValueForColor(allString: String, allColor: Int, spanColor: Int, spanString: String = "") {
    this.textColor = allColor
    val builder = SpannableStringBuilder(allString)
    // The span covers the last spanString.length characters whether or not they equal spanString.
    // A spanString longer than allString gives a negative start, which setSpan rejects.
    builder.setSpan(ForegroundColorSpan(spanColor), allString.length - spanString.length, allString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    text = builder
}

/*--------------定制的颜色--------------*/
/** 背景颜色 */
val Context.backgroudColor: Int
    get() = 0xFFF4F4F4.toInt()

/** 分割线颜色 */
val Context.dividerColor:Int
    get() = 0xFFE6E6E6.toInt()

/**
 * Each getter returns an opaque ARGB int. toInt() is needed because hex literals above 0x7FFFFFFF
 * are Long in Kotlin.
 */
val Context.gray_dcdcdc:Int
    get() = 0xffdcdcdc.toInt()

val Context.gray_4d4d4d:Int
    get() = 0xff4d4d4d.toInt()

val Context.gray_323333:Int
    get() = 0xff323333.toInt()

val Context.gray_f2f2f2:Int
    get() = 0xfff2f2f2.toInt()

val Context.gray_808080:Int
    get() = 0xff808080.toInt()

val Context.titleColor:Int
    get() = 0xFF333333.toInt()

val Context.lineColor:Int
    get() = 0xFFE6E6E6.toInt()

val Context.gray_f7f7f7:Int
    get() = 0xFFf7f7f7.toInt()

/** 画线颜色*/
val Context.lineColorE3E3E3
    get() = 0xFFE3E3E3.toInt()

/**
 * Same value as the 0x999999 used by font4 to font7, but with the alpha byte already included.
 */
val Context.normalTextColor:Int
    get() = 0xFF999999.toInt()
