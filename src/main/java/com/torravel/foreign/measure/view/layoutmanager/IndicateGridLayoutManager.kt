/*
 * Lays out report items in a grid where tapping an item inserts a full-width expanded copy after
 * that item's row, and keeps the decoration's placeholder and hidden-line position lists in step.
 * onItemSelected drives the flow: removeSelected drops any earlier copy, the shared extendPosition
 * and lastClickIndex are updated, the adapter receives the new copy, and refreshDecoration
 * rebuilds both lists. When inMeasure, adapter position 0 is a header, so data indices shift by
 * one. adapter, indicateRecyclerView and indicateList must be assigned before reset or
 * onItemSelected runs.
 */
package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scale.core.report.model.ReportItem
import belneLio.fenbeTra.runcobo0Oruncoboruncoboo.belneLio.BaseAdapter
import common.lib.core.widget.recycler.decoration.grid.GridItemDecoration

class IndicateGridLayoutManager(val inMeasure:Boolean, val gridItemDecoration: GridItemDecoration, context: Context, column:Int)
 :GridLayoutManager(context,column){
 lateinit var adapter:BaseAdapter<Any, Any>
 /**
  * 展开项位置 （inMeasure时 extendPosition+1 才是真实展开的位置  extendPosition>=0表示有展开项
  */
 var extendPosition=-1
 /**
  * 上一次点击某一项，用于比较当前选中项和上一次选中项是否是同一项
  */
 var lastClickIndex=-1

lateinit var indicateRecyclerView:RecyclerView
 lateinit var indicateList:List<ReportItem>

 var hasMedicalStr= false

 /**
  * The header takes the full width only when inMeasure. The data index equal to extendPosition
  * takes the full width, and so does the last adapter item when inMeasure. Example: inMeasure,
  * spanCount 3, extendPosition 3, so position 4 spans 3.
  */
 val defaultSpanSizeLookup:GridLayoutManager.SpanSizeLookup=object:SpanSizeLookup(){
     override fun getSpanSize(position: Int)=
         if(position==0) if(inMeasure) spanCount else 1
         else{
             var pos=if(inMeasure) position-1 else position
             if(position == itemCount-1 && pos != extendPosition) if(inMeasure) spanCount else 1 else if(pos==extendPosition)spanCount else 1
         }
 }
 init {
     spanSizeLookup = defaultSpanSizeLookup
 }
 fun reset(){
     extendPosition=-1
     lastClickIndex=-1
     refreshDecoration()
 }
 fun onItemSelected(data:ReportItem){
     val  index=indicateList.indexOf(data)

     if(index<0)return

         //移除Selected项
         removeSelected(data)

         // Tapping the same item again collapses it; its copy was already removed by
         // removeSelected above.
         if(lastClickIndex==index){
             //取消点击之前点击的蓝色项
             extendPosition=-1
             lastClickIndex=-1
             data.isHighlighted = false
             data.isExpanded = false

         }else {
             // 在点击项所在行的下一行插入展开项
             extendPosition=minOf((index/spanCount+1)*spanCount, indicateList.size)

             data.isExpanded = true
             val position=when{
                 inMeasure->{
                     extendPosition+1
                 }
                 else->extendPosition
             }
             when {
                 lastClickIndex>=0 -> {
                     indicateList.get(lastClickIndex).isExpanded = false
                 }
             }
             // The isSelected flag on the copy is what removeSelected later searches for.
             adapter.addItem(data.copy(isSelected = true),position)
             lastClickIndex=index
             adapter.notifyDataSetChanged()
             // Scrolls only when the inserted row lies below the last visible position.
             if(findLastVisibleItemPosition()<position)
                 indicateRecyclerView.smoothScrollToPosition(position)
         }
     refreshDecoration()
 }

     fun addPlaceholders() {
         // Example: 7 items need 2 placeholders, at 7 and 8 before the header and expanded-row
         // shifts.
         if ((indicateList.size % 3) > 0) {
             // 如果indicateList的总数不是3的倍数，添加个占位灰色项
             for (i in 0 until 3 - indicateList.size % 3) {
                 var index=indicateList.size + i
                 if(inMeasure) index++
                 if(lastClickIndex!=-1)index++
                 gridItemDecoration.getPlaceholderPositions().add(index)
                 if(!hasMedicalStr){
                     // With a header and an expanded item, the header shift is dropped here
                     // because refreshDecoration adds one to every hidden-line position
                     // afterwards.
                     gridItemDecoration.getHiddenLinePositions().add(if(inMeasure && lastClickIndex>=0) index-1 else index)
                 }
             }
         }
     }


 fun refreshDecoration(){
     gridItemDecoration.getPlaceholderPositions().clear()
     gridItemDecoration.getHiddenLinePositions().clear()
     addPlaceholders()
     if(lastClickIndex>=0){
         gridItemDecoration.getHiddenLinePositions().add(lastClickIndex)
         // Hides the lines of the tapped item's whole row, picking neighbours by its column in a
         // 3-wide row: column 0 adds +1 and +2, column 1 adds -1 and +1, column 2 adds -1 and -2.
         when(lastClickIndex%3){
             0->{
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex + 1)
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex + 2)
             }
             1->{
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex - 1)
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex + 1)
             }
             else->{
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex - 1)
                 gridItemDecoration.getHiddenLinePositions().add(lastClickIndex - 2)
             }
         }
         //inMeasure时数据头部有一项，会占一个位置
         if(inMeasure){
             gridItemDecoration.getHiddenLinePositions().apply {
                 val plus=mutableListOf<Int>()
                 forEach {
                     plus.add(it+1)
                 }
                 clear()
                 addAll(plus)

         }
     }
         }
     // Forces the decoration to redraw with the rebuilt lists.
     indicateRecyclerView.invalidateItemDecorations()
 }

     fun removeSelected(data:ReportItem) {
         // Searches only when an item was expanded, so there is an inserted copy to remove.
         if(lastClickIndex>=0){
             adapter.getData().indexOfFirst {
                 it is ReportItem && it.isSelected
             }.takeIf {
                 it>=0
             }?.apply {
                 adapter.removeItem(this)
                 adapter.notifyDataSetChanged()
             }

         }

     }
}
