/*
 * Click callback that invokes its MenuBean and discards the clicked view.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuClickLambda3(private val bean: MenuBean) : (View?) -> Unit {

    override fun invoke(v: View?) = bean.invoke()

}
