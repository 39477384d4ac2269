/*
 * Click callback that ignores the clicked view and invokes the wrapped MenuBean.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuClickLambda2(private val bean: MenuBean) : (View?) -> Unit {

    override fun invoke(v: View?) = bean.invoke()

}
