/*
 * Builds a row holder for each view-type number from ItemTypeResolver: separate holder classes for
 * 1, 2 and 6, inline holders for 3 and 4, the constructor's cachedHolder for 0, and a plain text
 * row for any other number. All holders share the constructor values: textColor styles their text,
 * layoutManager goes to the type 1 and 2 holders, and cachedHolder serves type 0.
 */
package app.module.feature.measure.history.holder

import android.content.Context
import android.graphics.Color
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.module.feature.adapter.ListItemHolder
import app.module.feature.measure.history.holder.state.EmptyStateViewHolder
import app.module.feature.util.ViewUtils
import app.module.ui.theme.ThemeUtils

import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager

import kotlin.jvm.internal.Lambda

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Creates the holder for a view type returned by [ItemTypeResolver].
 */
class ViewHolderFactory(
    private val textColor: Int,
    private val cachedHolder: ListItemHolder<out Any>?,
    private val layoutManager: IndicateGridLayoutManager
) : Lambda<ListItemHolder<out Any>>(1),
    (Int) -> ListItemHolder<out Any>
{
    override fun invoke(viewType: Int): ListItemHolder<out Any> {
        return when (viewType){
            1 -> {
                // Only whether a cachedHolder was supplied is passed, not the holder itself.
                WeightGuideViewHolder(textColor, layoutManager, cachedHolder != null)
            }

            2 -> {
                IndicateHistoryViewHolder(layoutManager)
            }
            4 -> {
                // Type 4 is the no-data row; bindData ignores the Int, so its content comes only
                // from the string resources set in createView.
                object : ListItemHolder<Int>(){

                    /**
                     * Assigned through apply in createView; reading either field before createView
                     * runs throws UninitializedPropertyAccessException.
                     */
                    lateinit var hintTextview: TextView
                    lateinit var suggestTextview: TextView

                    override fun bindData(data: Int, index: Int) {
                    }

                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            backgroundColor = Color.WHITE
                            verticalLayout {
                                textView {
                                    id = ViewUtils.generateViewId()
                                    // this@ViewHolderFactory selects the factory's textColor,
                                    // because inside the textView block plain textColor is the
                                    // TextView's own property.
                                    ThemeUtils.setTextStyle(this, 18f, this@ViewHolderFactory.textColor)
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(com.dravanex.runcobo.R.string.detection_nodata_contentText)
                                    // Replaces the colour set just above with the application's
                                    // theme colour; the cast throws ClassCastException unless the
                                    // application is a BaseApplication.
                                    this.textColor = (context.applicationContext as BaseApplication).getThemeColor()
                                }.lparams(matchParent, wrapContent) {
                                    // dip converts dp to pixels for the screen density, e.g. 70 dp
                                    // is 140 px at density 2.
                                    topMargin = dip(70)
                                    marginStart = dip(30)
                                }.apply {
                                    hintTextview = this
                                }
                                textView {
                                    id = ViewUtils.generateViewId()
                                    ThemeUtils.setTextStyle(
                                        this,
                                        15f,
                                        ThemeUtils.getSecondaryTextColor(context)
                                    )
                                    setLineSpacing(10f, 1f)
                                    text = context.resources.getString(com.dravanex.runcobo.R.string.detection_nodata_description)
                                }.lparams(matchParent, wrapContent) {
                                    topMargin = dip(40)
                                    marginStart = dip(30)
                                }.apply {
                                    suggestTextview = this
                                }

                            }.lparams(matchParent, wrapContent)
                        }
                    }
                }
            }
            // Type 3 comes from an empty string and is a 20 dp spacer with nothing to bind.
            3 -> {
                object : ListItemHolder<String>(){
                    override fun bindData(data: String, index: Int) {
                    }

                    override fun createView(context: Context): RelativeLayout {
                        val view = context.relativeLayout {
                            layoutParams = RecyclerView.LayoutParams(matchParent, dip(20))
                        }
                        return view
                    }

                }
            }
            6 -> {
                EmptyStateViewHolder(textColor)
            }
            0 -> {
                // Every type 0 request returns the same instance, and !! throws
                // NullPointerException if cachedHolder is null.
                cachedHolder!!
            }
            else -> {
                // Unmatched types, such as 5 from a non-empty string or -1 from an unknown class,
                // get a row showing data.toString().
                object : ListItemHolder<Any>(){
                    lateinit var titleTextView: TextView

                    override fun bindData(data: Any, index: Int) {
                        // Relies on createView having assigned titleTextView first.
                        titleTextView.text = data.toString()
                    }

                    override fun createView(context: Context): RelativeLayout {
                        return context.relativeLayout {
                            titleTextView = textView()
                        }
                    }
                }
            }

        }
    }
}
