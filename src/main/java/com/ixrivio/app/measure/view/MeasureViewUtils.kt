/*
 * Holds small helpers for a measurement view: a no-argument function object that builds a
 * DataHelper, a subscriber that stores a received UserModel, and three click listeners with the
 * same body. Each listener, when the comparison data has a previous measurement, records a
 * tracking event and opens NewHistoryActivity for a result with request code 0. It passes the
 * converted previous data, the current report's md and the previous data's user id.
 */
package com.ixrivio.app.measure.view

import android.app.Activity
import android.content.Context
import android.view.View

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.history.view.NewHistoryActivity
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import app.shared.core.analytics.EventTracker
import com.ixrivio.app.common.data.helper.DataHelper
import app.core.common.base.util.log.LogUtils
import app.scale.client.common.convert.MeasuredDataConverter
import app.scale.core.report.model.ReportData

import kotlin.jvm.internal.Lambda

object MeasureViewUtils{

     /**
      * Extends Lambda with arity 0 and implements () -> DataHelper, so it fits wherever a
      * no-argument DataHelper factory is expected; each invoke returns a new instance.
      */
     object DataHelperProvider : Lambda<DataHelper>(0) ,  () -> DataHelper{

        @Override
        override fun invoke() : DataHelper = DataHelper()
    }

    class UserSubscriber() : BaseSubscriber<UserModel>(){

        override fun onError(e: Throwable?) {
            // The stored user is left unchanged on error; the failure is only logged.
            super.onError(e)
            LogUtils.log("MeasureViewUtils", "发起目标完成接口---------错误")
        }

        /**
         * The base handling runs first, then the user is saved through UserManager, and only after
         * that is the call logged.
         */
        override fun onNext(t: UserModel) {
            super.onNext(t)
            UserManager.instance.saveUser(t)
            LogUtils.log("MeasureViewUtils", "发起目标完成接口")
        }
    }

    class ClickListenerA(val data: CompareResultData,val context: Context?, val curReportData: ReportData?): View.OnClickListener{

        override fun onClick(v: View?) {
            // When hasLastMd is false the click does nothing. Otherwise the context must be an
            // Activity, and lastData, curReportData and the converted data must be non-null, or
            // the cast and the !! operators throw.
            if (data.hasLastMd) {
                EventTracker.onEvent(context, "app_jiance_xuanze")
                val converter = MeasuredDataConverter()
                (context as Activity).startActivityForResult(NewHistoryActivity.createIntent(context,
                        converter.convert(data.lastData)!!,
                        curReportData!!.md,
                        data.lastData!!.userId),0)
            }
        }
    }


    /**
     * Behaves exactly like ClickListenerA.
     */
    class ClickListenerB(val data: CompareResultData,val context: Context?, val curReportData: ReportData?): View.OnClickListener{

        override fun onClick(v: View?) {
            if (data.hasLastMd) {
                EventTracker.onEvent(context, "app_jiance_xuanze")
                val converter = MeasuredDataConverter()
                (context as Activity).startActivityForResult(NewHistoryActivity.createIntent(context,
                        converter.convert(data.lastData)!!,
                        curReportData!!.md,
                        data.lastData!!.userId),0)
            }
        }
    }


    /**
     * Behaves exactly like ClickListenerA.
     */
    class ClickListenerC(val data: CompareResultData,val context: Context?, val curReportData: ReportData?): View.OnClickListener{

        override fun onClick(v: View?) {
            if (data.hasLastMd) {
                EventTracker.onEvent(context, "app_jiance_xuanze")
                val converter = MeasuredDataConverter()
                (context as Activity).startActivityForResult(NewHistoryActivity.createIntent(context,
                        converter.convert(data.lastData)!!,
                        curReportData!!.md,
                        data.lastData!!.userId),0)
            }
        }
    }
}
