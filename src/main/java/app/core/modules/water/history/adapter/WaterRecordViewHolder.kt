/*
 * Binds one water intake record to a list row and handles its deletion. bind reads the record at
 * the given position, tints the delete icon with the theme color, formats the time, and fills the
 * cup label, amount and goal text by cup type. Deleting needs two confirmations in a row. Only
 * then is the record removed through WaterRecordManager and an "action_delete_water" local
 * broadcast sent, leaving the list refresh to whoever receives it.
 */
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
import app.common.ui.support.util.DensityUtils
import app.common.ui.util.drawable.DrawableUtils
import app.health.core.common.data.record.WaterRecordManager
import com.app.base.common.utils.date.DateUtils
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.MessageDialog
import com.torravel.foreign.water.bean.WaterTypeBean
import com.dravanex.runcobo.R
import java.util.ArrayList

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
		val currentThemeID = BaseApplication.getInstance().themeColor
		// position must be a valid index into list, or this throws.
		val waterType = list[position]
		
		deleteIv.setImageBitmap(ImageUtils.replaceColorPix(context, R.drawable.measure_delete_icon, currentThemeID))
		
		rootLl.background = DrawableUtils.createSolidDrawable(Color.WHITE, DensityUtils.dpToPx(8f))
		timeTv.text = DateUtils.formatTimeLocalized(waterType.date, 3)

		// 0 小杯, 1 中杯, 2 大杯
		when(waterType.getCupType()){
			// A cup type outside 0 to 2 matches no branch, so the amount, description and cup
			// image keep whatever a previously bound record left in this reused holder.
			0->{
				// The weight is truncated to whole millilitres. For example, 250.7 is shown as the
				// small-cup label, two spaces, then "250ml".
				waterTv.text = context.getString(R.string.cup_small) + "  " + waterType.getWaterWeight().toInt() + "ml"
				waterDescTv.text =waterType.getGoalProgressDesc()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_small)
			}
			1->{
				waterTv.text = context.getString(R.string.cup_mid) + "  " + waterType.getWaterWeight().toInt() + "ml"
				waterDescTv.text = waterType.getGoalProgressDesc()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_mid)
			}
			2->{
				waterTv.text = context.getString(R.string.cup_big) + "  " + waterType.getWaterWeight().toInt() + "ml"
				waterDescTv.text = waterType.getGoalProgressDesc()
				waterCupIv.background= context.resources.getDrawable(R.drawable.icon_water_cup_big)
			}
		}
		// The listener is replaced on every bind, so it always captures the record for the current
		// position rather than one from an earlier binding.
		deleteIv.setOnClickListener {
			//删除之前弹出提示框
			MessageDialog.Builder().setMessageResId(R.string.HistoryViewController_doDelete).context(context).buttonTextResIds(R.string.cancel, R.string.sure).listener(object : BaseDialog.OnButtonClickListener {
				override fun onClick(which: Int) {
					//确认删除
					if (which == 1) {
						MessageDialog.Builder().setMessageResId(R.string.careful_delete_data).context(context).buttonTextResIds(R.string.cancel, R.string.sure).listener(object : BaseDialog.OnButtonClickListener {
							override fun onClick(which: Int) {
								if (which == 1) {
									WaterRecordManager.deleteRecord(waterType.userId, waterType.getDrinkWaterId())
									// The intent carries no extras, so receivers learn only that
									// some record was deleted, not which one.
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
