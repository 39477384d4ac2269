/*
 * Reads and saves body-girth goals for the current user and reports results to a GirthView.
 * getGirthValue reads a stored goal and converts it between centimetres and inches, and falls back
 * to a per-type default when nothing is stored. saveGoal takes the initial measurement from the
 * user's first stored model for that type, through buildValueMap. It compares that value with the
 * new goal in centimetres. It then saves the goal locally or uploads it before saving,
 * broadcasting and refreshing. Unit code 0 means centimetres throughout, and any other code means
 * inches.
 */
package app.client.core.girth.goal

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.girth.model.GirthUploadModel
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.model.OnUploadGirthGoalModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserSession
import app.client.core.girth.constant.GirthConst
import app.core.main.girth.data.GirthRepository
import app.shared.core.girth.convert.GirthConverter
import app.scale.sdk.ble.common.util.NumberUtils
import com.app.base.common.utils.date.DateUtils
import app.client.domain.core.common.network.helper.ApiHelper

class GirthPresenter(mView: GirthView): BasePresenter<GirthView>(mView) {
    val mView = mView

    /**
     * Lazily refers to the UserSession object; only its isLoggedIn check is used, to choose
     * between local and server saving.
     */
    private val mUserRepositoryImpl by lazy {
        UserSession
    }

    /**
     * 将值转换为厘米
     */
    private fun convertToCm(unit:Int, value: Float): Float {
        // Any non-zero unit is treated as inches, so unit 1 with value 10 becomes inchToCm(10),
        // while unit 0 returns the value unchanged.
        return if (unit != 0) NumberUtils.inchToCm(value) else value
    }

    /**
     * 获取指定围度类型在目标单位下的值，本地无记录时使用该类型的默认值
     */
    fun getGirthValue(unit: String, type: Int): Float {
        var goalValue: Float
        val user = UserManager.currentUser
        val userId = user!!.serverId
        val localGirth = GirthRepository.findGirth(userId, GirthConst.typeStrValues[type])
        if (localGirth != null) {
            val initialUnit = localGirth.goalUnit
            val initialValue = localGirth.goalValue
            if (unit == "cm") {
                // A null stored unit is handled like a non-zero one, so the value is taken as
                // inches.
                if (initialUnit == null || initialUnit.toInt() != 0) {
                    goalValue = NumberUtils.inchToCm(initialValue!!)
                } else {
                    goalValue = initialValue!!
                }
            } else {
                if (initialUnit == null || initialUnit.toInt() != 0) {
                    goalValue = initialValue!!
                } else {
                    goalValue = NumberUtils.cmToInches(initialValue!!)
                }
            }
        } else {
            // The target code follows the same convention: 0 for "cm", 1 for any other unit
            // string.
            val convert = if (unit == "cm") 0 else 1
            goalValue = GirthConverter.convertValue(convert, 0, GirthConst.typeDefaultValues[type])
        }
        return goalValue
    }

    /**
     * Map.get()中的key为单位，value为维度值
     */
    fun buildValueMap(type: Int, model: OnGirthModel): Map<Int, Float> {
        val map = HashMap<Int, Float>();
        // Only one branch runs, so the map holds at most one entry; type 4 or any unlisted type
        // returns an empty map.
        when (type) {
            0 -> map.put(model.neckUnit, model.neckValue)
            1 -> map.put(model.shoulderUnit, model.shoulderValue)
            2 -> map.put(model.chestUnit, model.chestValue)
            3 -> map.put(model.waistUnit, model.waistValue)
            5 -> map.put(model.hipUnit, model.hipValue)
            6 -> map.put(model.leftArmUnit, model.leftArmValue)
            7 -> map.put(model.rightArmUnit, model.rightArmValue)
            8 -> map.put(model.leftThighUnit, model.leftThighValue)
            9 -> map.put(model.rightThighUnit, model.rightThighValue)
            10 -> map.put(model.leftCalfUnit, model.leftCalfValue)
            11 -> map.put(model.rightCalfUnit, model.rightCalfValue)
        }
        return map
    }

    /**
     * 保存围度目标：已登录时上传到服务器，否则只保存到本地
     */
    fun saveGoal(type: Int, goalValue:Float, goalUnit: Int) {
        val user = UserManager.currentUser
        if (user != null) {
            val userId = user.serverId
            // Only the first returned model, localGoal[0], supplies the initial value.
            val localGoal = GirthRepository.findGirthModels(userId, type)
            if (localGoal.isNotEmpty()) {
                val uploadList = ArrayList<OnUploadGirthGoalModel>()
                val uploadModel = OnUploadGirthGoalModel()
                uploadModel.setUser_id(userId)
                uploadModel.setGirth_type(GirthConst.typeStrValues[type])
                val current = java.util.Date()
                val todayStr = DateUtils.getDayStartSeconds(current)
                uploadModel.setSetup_goal_at(todayStr)
                var initialValueStr: Float = 0.0f
                var valueMap = buildValueMap(type, localGoal[0])
                // With at most one entry this runs once. An empty map leaves the initial fields
                // unset and initialValueStr at 0.
                for ((key, value) in valueMap) {
                    uploadModel.setInitial_value(value);
                    uploadModel.setInitial_unit(key);
                    initialValueStr = convertToCm(key, value)
                }
                // The uploaded goal keeps the entered value and unit; only this comparison copy is
                // in centimetres.
                val goalValueStr = convertToCm(goalUnit, goalValue)
                uploadModel.setGoal_value(goalValue);
                uploadModel.setGoal_unit(goalUnit)

                uploadList.add(uploadModel)

                // Both sides are in centimetres, so the same length entered in either unit can
                // count as unchanged; the check is exact float equality.
                if (goalValueStr == initialValueStr) {
                    mView.showNoChange()
                } else {
                    if (!mUserRepositoryImpl.isLoggedIn()) {
                        // Without a login, the current time in milliseconds is passed where the
                        // upload path passes the server-assigned id.
                        val goalModel = GirthConverter.goalFromUpload(uploadModel, System.currentTimeMillis())
                        GirthRepository.save(goalModel)
                        mView.refresh()
                    } else {
                        val requestBody = ApiHelper.toJson(uploadList)
                        GirthRepository.uploadGoal(requestBody)
                                .subscribe(object : BaseSubscriber<GirthUploadModel>(mView.ctx) {
                                    override fun onNext(t: GirthUploadModel) {
                                        super.onNext(t)
                                        // Only the first returned id is used; if none come back,
                                        // nothing is saved locally, but the broadcast and refresh
                                        // still run.
                                        if (t.getIds().isNotEmpty()) {
                                            val goalModel = GirthConverter.goalFromUpload(uploadModel, t.getIds()[0])
                                            GirthRepository.save(goalModel)
                                        }
                                        // Local receivers registered for this action string are
                                        // told that goal data changed.
                                        val intent = Intent("broadcast_girth_goal_data_update")
                                        LocalBroadcastManager.getInstance(this@GirthPresenter.mView.ctx).sendBroadcast(intent)
                                        this@GirthPresenter.mView.refresh()
                                    }
                                })
                    }
                }
            } else {
                // Reached when the user has no stored girth of this type; when there is no current
                // user, saveGoal does nothing.
                mView.showNoData()
            }
        }
    }

}
