/*
 * Abstract item holder: initView builds the view through createView and stores it, and context is
 * read lazily from that view, so initView must run before view or context is used.
 */
package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio

import android.content.Context
import android.view.View

/**
 * holder基类
 */
abstract class BaseViewHolder<T> :ViewCreator{

    var onClickListener :((T,Int)->Unit) ?= null

    /**
     * Passes the item and its index to onClickListener, and does nothing while it is null.
     */
    open fun onItemClick(data:T,index:Int){
        onClickListener?.invoke(data,index)
    }

    open val expandable :Boolean = false

    open fun onExpandableChanged(expandable:Boolean){

    }

    open fun setExpandable(state: Boolean){
        onExpandableChanged(state)
    }

    open val context : Context by lazy { view.context }

    open fun onAttached(){

    }

    open fun onRecycled(){

    }

    abstract fun initData(data:T,index:Int=0)

    fun initView(context: Context) : View{
        view = createView(context)
        return view
    }

    lateinit var viewHolder : ItemHolder

    lateinit var view:View

}
