package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

internal class MenuClickLambda(private val bean: MenuBean) : (View?) -> Unit {

    /**
     * The clicked view is ignored; any click runs the bean's action.
     */
    override fun invoke(v: View?) = bean.invoke()

}
