/*
 * Turns a height reading into a baby growth record and stores it. onHeightResult stamps the
 * reading with the current time and the user's gender, then routes it by login state: logged-out
 * readings go straight to MeasureRecordStore, while logged-in readings are uploaded through
 * GrowthRepository and the records the server returns are stored instead. Both paths end by saving
 * the last measurement with RecordSync, and the upload path needs attachView called first because
 * it reads the view's context and calls back into it.
 */
package app.modules.core.measure.presenter

import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.mvp.BasePresenter
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.model.UserSession
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import app.core.measure.presentation.mapper.BabyMeasureDataMapper
import app.core.main.data.user.repository.local.MeasureRecordStore
import app.modules.core.measure.sync.RecordSync
import app.core.main.baby.repository.GrowthRepository
import com.app.base.common.utils.date.DateUtils
import app.core.common.base.util.log.LogUtils
import app.scale.data.core.user.repository.UserRepository
import app.modules.core.measure.ui.view.BabyMeasureResultView

import java.util.Date

class BabyHeightMeasureResultPresenterImpl : BasePresenter<BabyMeasureResultView> {

    private val TAG = "BabyHeightMeasureResultPresenterImpl"
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    /**
     * Set only by attachView; reading it before that throws, which the upload path does through
     * mView.context.
     */
    lateinit var mView: BabyMeasureResultView


    override fun attachView(view: BabyMeasureResultView) {
        mView = view
    }

    fun onHeightResult(bean: HeightMeasureResult) {
        val model = BabyMeasureDataModel()
        model.height = bean.height.toFloat()
        // Seconds since epoch; saveLastMeasure gets it times 1000, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms.
        model.timestamp = System.currentTimeMillis() / 1000
        // Start of the current day in seconds, kept apart from the exact timestamp above.
        model.recordTimestamp = DateUtils.getDayStartSeconds(Date())
        model.userId = bean.userId.toLong()
        model.mac = bean.mac
        // Falls back to gender 1 when no local user matches the reading's user id.
        model.gender = mUserRepository.getUserByServerId(model.userId)?.gender ?: 1

        if (UserSession.isLoggedIn()) {
            uploadRecord(model)
        } else {
            saveLocal(model)
        }
    }

    /**
     * 保存至本地数据库
     * */
    private fun saveLocal(model: BabyMeasureDataModel) {
        val record = BabyMeasureDataMapper.fromModel(model)
        // Local saves use state 0, while server-returned records are saved with 1.
        record.state = 0
        MeasureRecordStore.save(record)
        //保存最后一条记录
        RecordSync.saveLastMeasure(
            model.mac,
            model.gender,
            model.timestamp * 1000
        )
    }

    /**
     * 上传成长记录
     * */
    private fun uploadRecord(model: BabyMeasureDataModel) {
        // The upload call takes a list, so the single reading is sent as a one-element list.
        val uploadData = arrayListOf<UploadBabyMeasureDataBean>()
        uploadData.add(BabyMeasureDataMapper.modelToUploadBean(model))
        GrowthRepository.instance.uploadRecords(uploadData).subscribe(object : BaseSubscriber<DownloadBabyMeasureDataBean>(mView.context) {
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.error(TAG, "上传成长记录失败----------" + e.localizedMessage)
                mView.hideLoading()
            }

            override fun onNext(bean: DownloadBabyMeasureDataBean) {
                super.onNext(bean)
                val growthRecords = bean.growthRecords
                // When the response has no growthRecords, nothing is stored, no last measurement
                // is saved and the view gets no callback.
                if (growthRecords != null) {
                    growthRecords.forEach {
                        val record = BabyMeasureDataMapper.fromModel(it)
                        record.state = 1
                        MeasureRecordStore.save(record)
                    }
                    //保存最后一条记录
                    RecordSync.saveLastMeasure(
                        model.mac,
                        model.gender,
                        model.timestamp * 1000
                    )
                    LogUtils.error(TAG, "上传成长记录成功")
                    mView.onUploadSuccess()
                }
            }
        })
    }
}
