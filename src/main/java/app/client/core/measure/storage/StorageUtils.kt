/*
 * Sorts measurements that a scale stored offline among the family members and turns them into
 * measurement records. onReceivedStoredData compares each stored weight with every member's
 * measurement history through getWeightCloseUsers and findCloseUsers. A bean with exactly one
 * match is converted by convertToMeasuredData and handed to dealStorageData. Beans of at least 20
 * with several matches or no match go to a dialog where the user picks the owner, and its callback
 * also ends in dealStorageData. Every step shares userListCase and the lazily built bleCase.
 */
package app.client.core.measure.storage

import android.content.Context
import android.content.Intent
import android.util.Pair
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.torravel.foreign.measure.bean.CompareTemp
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.widget.dialog.StorageDataDispatchDialog
import com.torravel.foreign.user.model.CurUserManager as UserCase
import com.torravel.foreign.user.model.UserModel
import com.dravanex.runcobo.R
import com.dravanex.scale.model.ScaleMeasuredBean

import java.util.LinkedList

import app.scale.core.measure.ble.BleCase
import app.client.core.measure.dispatch.StorageDispatcher
import app.scale.core.user.usecase.UserListCase
import app.core.base.measure.adjust.ScaleResistanceAdjuster as EightDataStore
import app.client.core.common.report.dispatch.DispatchReport
import library.core.common.util.helper.log.LogUtil
import library.core.common.util.helper.log.LogUtil as DebugLog
import library.core.common.ui.toast.ToastUtil

object StorageUtils {

    /**
     * Action and extra key of the local broadcast sent by dealStorageData; the extra holds the
     * dispatched list of MeasuredDataModel.
     */
    const val ACTION_DEAL_STORAGE = "action_deal_storage"
    const val EXTRA_DEAL_STORAGE = "extra_deal_storage"
    const val TAG = "StorageUtils"
    /**
     * Internal and mutable, so code in this module can swap the case used for every family and
     * user lookup here.
     */
    internal var userListCase = UserListCase()
    private val bleCase by lazy {
        BleCase()
    }

    /**
     * Returns the users whose stored weights lie within 2 of value, nearest first, taking at most
     * limitUserSize entries; null when none qualify.
     */
    private fun findCloseUsers(measuredDatas: List<MeasuredDataModel>, value: Float, limitUserSize: Int): List<UserModel>? {
        val compareWeightList = LinkedList<CompareTemp>()
        //找到测量历史中最接近的userId
        for (md in measuredDatas) {
            md.calculateBmi()
            md.calculateFatRate()
            md.getScaleNameCopy()
            md.getInternalModelCopy()
            val id = md.getUserIdCopy()
            val deviation = Math.abs(md.getWeightCopy() - value)
            var position = 0
            val compareTemp = CompareTemp(id, deviation)
            // 按体重差升序插入
            while (position < compareWeightList.size && compareWeightList[position].weightData <= compareTemp.weightData) {
                position++
            }
            compareWeightList.add(position, compareTemp)
        }
        val userIds = ArrayList<Long>()
        for (i in compareWeightList.indices) {
            // The limit counts list entries, one per measurement, so one user with several close
            // records can use up several places and appear more than once in userIds.
            if (i < limitUserSize) {
                //体重相差2以内，认为是同一个人
                if (compareWeightList[i].weightData <= 2) {
                    userIds.add(compareWeightList[i].userId)
                } else {
                    break
                }
            } else {
                break
            }
        }
        // Gives null rather than an empty list when nothing is close enough; callers check for
        // both.
        if (userIds.size > 0) {
            return userListCase.queryUsers(userIds)
        }
        return null
    }

    /**
     * 在存储数据中，匹配出最接近的数据实体以及使用者
     */
    private fun getWeightCloseUsers(weight: Float, fat: Int, users: List<UserModel>?): List<UserModel>? {

        // A null family list yields null, which onReceivedStoredData treats the same as no match.
        if (users == null) {
            return null
        }

        val userSize = users.size
        //选出所有用户
        val userIds = ArrayList<Long>(users.size)
        for (item in users) {
            userIds.add(item.serverId)
        }
        //找到所有用户的测量数据
        val measuredDatas = bleCase.queryMeasuredData(0, userIds)
        // Members with no measurement history leave nothing to compare against, so the result is
        // null.
        if (measuredDatas.size == 0) {
            return null
        }
        // 找到测量数据中体重最接近的用户，最多取用户数量个
        return findCloseUsers(measuredDatas,weight,userSize)
    }


    /**
     * 分发存储数据并发送广播
     */
    private fun dealStorageData(dataList:ArrayList<MeasuredDataModel>,context: Context){
        for (item in dataList){
            // Raw weights above 250 are divided by ten before dispatch, so a raw 700 is stored as
            // 70.
            if (item.getRawWeight() > 250){
                item.setWeight(item.getRawWeight()/10)
            }
        }
        // Needs a logged-in user; the `!!` throws when currentUser() returns null. The list is
        // dispatched first and then broadcast.
        StorageDispatcher.dispatchStorage(context,UserCase.currentUser()!!.serverId,dataList)
        val intent = Intent(ACTION_DEAL_STORAGE)
        intent.putParcelableArrayListExtra(EXTRA_DEAL_STORAGE,dataList)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * 展示分配使用者dialog
     */
    private fun showDispatchDialog(scaleList:ArrayList<ScaleMeasuredBean>,userList:List<UserModel>,context: Context){

        DebugLog.log(TAG,"线程名字:"+Thread.currentThread().name)
        val dialog = StorageDataDispatchDialog.Builder().setListener(object : StorageDataDispatchDialog.Listener{
            override fun onDispatch(measuredDataModels: List<MeasuredDataModel?>?) {
                // The `!!` throws if the dialog passes a null list. The cast needs the list to be
                // an ArrayList, which the broadcast extra also requires.
                if (measuredDataModels!!.size > 0){
                    LogUtil.d(TAG,"showDispatchDialog--measuredDataModels:"+measuredDataModels)
                    dealStorageData(measuredDataModels as ArrayList<MeasuredDataModel>,context)
                }
            }
        })
                .setScaleList(scaleList)
                .setUserList(userList)
                .setContext(context)
                .build()
        dialog.show()
    }


    /**
     * 从存储的ScaleMeasuredBean 中提取 Data 转换为测量记录 MeasuredDataModel
     */
    fun convertToMeasuredData(scaleMeasuredBean: ScaleMeasuredBean,user:UserModel):MeasuredDataModel?{

        LogUtil.d(TAG,"=============存储数据逻辑=============")
        LogUtil.d(TAG,"scaleMeasuredBean => $scaleMeasuredBean")
        LogUtil.d(TAG,"user => $user")

        // Builds a fresh bean that takes the stored data and the chosen user's scale description,
        // so the incoming bean keeps its own user info.
        val userScaleBean = ScaleMeasuredBean()
        userScaleBean.setData(scaleMeasuredBean.getData())
        userScaleBean.setUserInfo(user.getScaleUserDes())

        var md = MeasuredDataModel()

        // The two eight-electrode branches pass opposite flags. Single Bluetooth passes true to
        // applyPreviousMeasure and false to fillFromBean, and dual mode does the reverse.
        if (userScaleBean.isBleEight) {
            LogUtil.d(TAG,"=============存储数据逻辑 单蓝牙八电极=============")
            userScaleBean.getData().calcEightData(userScaleBean.getUser(), 1)
            EightDataStore.applyPreviousMeasure(userScaleBean, true, user.serverId)
            md.fillFromBean(userScaleBean, user, false)
        } else if (userScaleBean.isDualEight) {
            LogUtil.d(TAG,"=============存储数据逻辑 双模八电极=============")
            userScaleBean.getData().calcEightData(userScaleBean.getUser(), 0)
            EightDataStore.applyPreviousMeasure(userScaleBean, false, user.serverId)
            md.fillFromBean(userScaleBean, user, true)
        } else {
            val measuredBean = userScaleBean.measuredBean
            // No measured bean means nothing to convert, so the caller skips this entry.
            if (measuredBean == null) {
                return null
            }
            val data = measuredBean.getData()
            if (!data.isEightData()) {
                md.fillFromBean(measuredBean, user)
            } else {
                md.fillFromBean(measuredBean, user, true)
            }
        }
        LogUtil.d(TAG,"=============存储数据逻辑 最终计算结果=============")
        LogUtil.d(TAG,"md => $md")
        return md
    }


    fun onReceivedStoredData(scaleDatas:ArrayList<ScaleMeasuredBean>,context: Context){

          val dataWithUser = ArrayList<Pair<ScaleMeasuredBean,UserModel>>()
          val dataWithUsers = ArrayList<Pair<ScaleMeasuredBean,List<UserModel>>>()

          scaleDatas.forEach {
              // The family list is fetched again for every bean.
              val familyList = userListCase.familyListWithoutBaby()
              val bleData = it.data
              //从家庭成员中找出体重最接近的用户
              val closeUsers = getWeightCloseUsers(bleData.weight.toFloat(), bleData.resistance50, familyList)
              LogUtil.d(TAG,"onReceivedStoredStoredData--getWeightCloseUsers:" + it + ";users:" + closeUsers?.size)
              // With no close user, only weights of at least 20 are offered in the dialog; lighter
              // readings are dropped without notice.
              if (closeUsers == null || closeUsers.isEmpty()){
                  if (bleData.weight >= 20){
                      dataWithUsers.add(Pair(it,userListCase.familyListWithoutBaby()))
                  }
              }else{
                  // A single close user is taken as the owner without asking.
                  if (closeUsers.size == 1){
                      dataWithUser.add(Pair(it,closeUsers.get(0)))
                  }else{
                      if (bleData.weight >= 20){
                          dataWithUsers.add(Pair(it,closeUsers))
                      }
                  }
              }
          }


        LogUtil.d(TAG,"onReceivedStoredStoredData--dataWithUser:" + dataWithUser.size + ";dataWithUsers:" + dataWithUsers.size)

        // When every bean was dropped, the user only sees a toast and nothing is dispatched.
        if(dataWithUser.isEmpty() && dataWithUsers.isEmpty()){
            val toast = Toast.makeText(context, R.string.do_not_dispatch_users, Toast.LENGTH_SHORT)
            toast.show()
            return
        }

        val dataList = ArrayList<MeasuredDataModel>()
        dataWithUser.indices.forEach {
            val md = convertToMeasuredData(dataWithUser[it].first, dataWithUser[it].second)
            if (md != null) {
                dataList.add(md)
            }
        }
        if (!dataList.isEmpty()){
            // The toast reports how many records were assigned automatically, not how many beans
            // arrived.
            ToastUtil.showToast(context,dataList.size.toString()+" "+context.getResources().getString(R.string.some_dispatch_data_dispatched))
            dealStorageData(dataList,context)
            DispatchReport.report()
        }

        // With no beans left to assign by hand, the dialog is skipped.
        if (dataWithUsers.isEmpty()){
            return
        }

        val  datas =  ArrayList<ScaleMeasuredBean>()
        dataWithUsers.forEach {
            datas.add(it.first)
        }
        LogUtil.d(TAG,"onReceivedStoredStoredData--datas:" + datas)
        // The dialog offers the whole family list, not the close-user lists gathered in
        // dataWithUsers; only the beans from those pairs are passed on.
        val userList = userListCase.familyListWithoutBaby()
        showDispatchDialog(datas,userList,context)
    }


}
