/*
 * Looks up the activity's scroll view by its resource id at click time and hands it to
 * ShareUtil.shareImage together with the literal "shareImage".
 */
package com.torravel.foreign.measure.view.activity

import android.view.View
import android.widget.Button
import android.widget.ScrollView
import com.torravel.foreign.base.ShareUtil

internal class ShareImageClick(val button: Button, val activity: ShareImageActivity) : (View?) -> Unit {
    override fun invoke(view: View?) {
        val scrollView = activity.findViewById<ScrollView>(com.dravanex.runcobo.R.id.oOo0O00o)
        ShareUtil.shareImage(button.context, scrollView, "shareImage")
    }
}
