/*
 * Click callback that calls the wrapped MenuBean, ignoring the view argument.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuClickLambda4(private val bean: MenuBean) : (View?) -> Unit {

    override fun invoke(v: View?) = bean.invoke()

}
