/*
 * Turns an integer view type into the adapter holder that renders it, and serves as the factory
 * side of ViewTypeResolver. Type 0 returns the holder given at construction, so a non-null
 * cachedHolder must be supplied whenever such items appear. Types 1, 2 and 6 share the theme color
 * and grid layout manager. Type 4 builds a static no-data screen inline, and any other value,
 * including the resolver's 5 and -1, falls back to DefaultHolder.
 */
package app.core.ui.measure.view.adapter

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import app.core.common.text.TextStyles
import app.core.ui.base.AdapterHolder
import app.core.ui.measure.view.adapter.holder.ViewTypeHolder
import app.core.ui.util.ViewIds

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.runcobo.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Creates the holder for a view type as returned by [ViewTypeResolver].
 */
internal class ViewHolderFactory(
    private val themeColor: Int,
    private val cachedHolder: AdapterHolder<out Any>?,
    private val manager: IndicateGridLayoutManager
) : (Int) -> AdapterHolder<out Any> {


    override fun invoke(viewType: Int): AdapterHolder<out Any> {
        when (viewType) {
            0 -> {
                // The compare result holder is created up front and reused here.
                return cachedHolder!!
            }
            1 -> {
                // The last argument is true only when a cachedHolder was passed to this factory.
                return IndicatorItemHolder(themeColor, manager, cachedHolder != null)
            }
            2 -> {
                return IndicatorGridHolder(manager)
            }
            3 -> {
                return TypeThreeHolder()
            }
            6 -> {
                return ViewTypeHolder(themeColor)
            }
            4 -> {
                // Typed on Int because the resolver maps every Int item to type 4.
                return object : AdapterHolder<Int>() {
                    /**
                     * Both references are assigned only inside createView, so reading them earlier
                     * throws UninitializedPropertyAccessException.
                     */
                    lateinit var suggestTextview: TextView
                    lateinit var hintTextview: TextView
                    override fun bind(data: Int, position: Int) {
                        bindPosition(data, position)
                    }

                    override fun createView(context: Context): RelativeLayout {
                        return with(context) {
                            relativeLayout {
                                backgroundColor = Color.WHITE
                                verticalLayout {
                                    textView {
                                        // Each call generates a fresh id, so every created view
                                        // gets its own id.
                                        id = ViewIds.generateId()
                                        // The textColor assignment below runs after this call, so
                                        // the application's theme color replaces any color this
                                        // style applies.
                                        TextStyles.setTextStyle(
                                            this, 18f, themeColor
                                        )
                                        // Adds 10 px of extra spacing between lines, with a
                                        // multiplier of 1, so line height is not scaled.
                                        setLineSpacing(10f, 1f)
                                        text =
                                            context.resources.getString(R.string.detection_nodata_contentText)
                                        // The cast requires the application class to be
                                        // BaseApplication, otherwise it throws ClassCastException.
                                        textColor =
                                            (context.applicationContext as BaseApplication).getThemeColor()
                                        hintTextview = this
                                    }.lparams(width = matchParent, height = wrapContent) {
                                        // dip converts dp to pixels for the current screen
                                        // density, so the 70 dp top margin scales with the
                                        // display.
                                        topMargin = dip(70)
                                        marginStart = dip(30)
                                    }

                                    textView {
                                        id = ViewIds.generateId()
                                        TextStyles.setTextStyle(
                                            this,
                                            15f,
                                            TextStyles.getDefaultTextColor(
                                                context
                                            )
                                        )
                                        setLineSpacing(10f, 1f)
                                        text =
                                            context.resources.getString(R.string.detection_nodata_description)
                                        suggestTextview = this
                                    }.lparams(width = matchParent, height = wrapContent) {
                                        // The description sits 40 dp below the heading and shares
                                        // its 30 dp start margin, so both lines align.
                                        topMargin = dip(40)
                                        marginStart = dip(30)
                                    }
                                }.lparams(width = matchParent, height = wrapContent)
                            }
                        }
                    }

                    // The no-data view shows static text only, so there is nothing to bind.
                    fun bindPosition(data: Int, position: Int) {

                    }
                }
            }
            else -> {
                // Catches 5, -1 and every other unmapped type.
                return DefaultHolder()
            }
        }
    }
}
