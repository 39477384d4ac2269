package app.core.modules.water.history.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.core.modules.common.db.water.WaterRecordStore
import app.core.modules.common.util.prefs.PrefsHelper
import app.core.modules.common.util.time.TimeFormatter
import app.core.modules.settings.theme.color.ThemeColors
import app.core.modules.ui.shape.ShapeUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialog
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.runcobo.R
import com.yolanda.health.qnbaselibrary.utils.ScreenUtils
import java.util.ArrayList
import org.jetbrains.anko.o0ooOOo

class WaterRecordViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
	
	private val rootLl = itemView.findViewById<LinearLayout>(R.id.rootLl)
	private val timeTv = itemView.findViewById<TextView>(R.id.timeTv)
	private val deleteIv = itemView.findViewById<ImageView>(R.id.deleteIv)
	private val waterCupIv = itemView.findViewById<ImageView>(R.id.waterCupIv)
	private val waterTv = itemView.findViewById<TextView>(R.id.waterTv)
	private val waterDescTv = itemView.findViewById<TextView>(R.id.waterDescTv)
	
	/**
	 * 绑定数据到视图
	 * @param  list 饮水记录列表
	 * @param position Int
	 * @return Unit
	 */
	fun bind(list: ArrayList<WaterTypeBean>, position: Int) {
		// 当前主题色id
		val currentThemeID = PrefsHelper.getInt("theme_color", ThemeColors.ORANGE, 0L)
		// Throws if position is outside list.
		val waterType = list[position]
		
		// The delete icon is recolored from the saved theme color id, or ORANGE when none is
		// stored.
		o0ooOOo.OooOO0(deleteIv, ImageUtils.replaceColorPix(context, R.drawable.measure_delete_icon, currentThemeID))
		
		rootLl.background = ShapeUtils.roundRect(Color.WHITE, ScreenUtils.dpToPx(8f))
		timeTv.text = TimeFormatter.format(waterType.date, 3)

		// 0 小杯, 1 中杯, 2 大杯
		when(waterType.getCupType()){
			0->{
				// Volume is truncated, e.g. 250.9 becomes "250ml".
				waterTv.text = context.getString(R.string.cup_small) + "  " + waterType.getVolume().toInt() + "ml"
				waterDescTv.text =waterType.getDescription()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_small)
			}
			1->{
				waterTv.text = context.getString(R.string.cup_mid) + "  " + waterType.getVolume().toInt() + "ml"
				waterDescTv.text = waterType.getDescription()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_mid)
			}
			2->{
				waterTv.text = context.getString(R.string.cup_big) + "  " + waterType.getVolume().toInt() + "ml"
				waterDescTv.text = waterType.getDescription()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_big)
			}
		}
		// The listener is replaced on every bind, so it always deletes the record of the item
		// bound last.
		deleteIv.setOnClickListener {
			//删除之前弹出提示框
			ConfirmDialog.Builder().setMessage(R.string.HistoryViewController_doDelete).setContext(context).setButtons(R.string.cancel, R.string.sure).setClickListener(object : BaseDialog.ButtonClickListener {
				override fun onClick(which: Int) {
					//确认删除
					if (which == 1) {
						// A second confirmation follows; the record is deleted only when both
						// dialogs return which == 1.
						ConfirmDialog.Builder().setMessage(R.string.careful_delete_data).setContext(context).setButtons(R.string.cancel, R.string.sure).setClickListener(object : BaseDialog.ButtonClickListener {
							override fun onClick(which: Int) {
								if (which == 1) {
									WaterRecordStore.deleteRecord(waterType.userId, waterType.getRecordId())
									// The broadcast carries no extras; receivers must reload, as
									// this holder leaves list unchanged.
									val intent = Intent("action_delete_water")
									LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
								}
							}
						}).build().show()
						
					}
				}
			}).build().show()
		}
		
	}
}
