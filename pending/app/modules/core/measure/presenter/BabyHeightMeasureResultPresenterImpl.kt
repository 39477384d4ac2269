package app.modules.core.measure.presenter

import com.torravel.foreign.base.BaseObserver
import com.torravel.foreign.base.mvp.BasePresenter
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.dravanex.qnheightdecoder.model.HeightMeasureResult
import app.modules.core.record.mapper.MeasureRecord
import app.modules.core.common.data.repository.RecordDbManager
import app.modules.core.measure.sync.RecordSync
import app.modules.core.measure.api.BabyMeasureApi
import app.modules.core.common.utils.date.DateUtils
import app.modules.core.common.utils.log.LogUtils
import app.modules.core.common.data.repository.UserRepository
import app.modules.core.measure.ui.view.BabyMeasureResultView

import java.util.Date

class BabyHeightMeasureResultPresenterImpl : BasePresenter<BabyMeasureResultView> {

    private val TAG = "BabyHeightMeasureResultPresenterImpl"
    private val mUserRepository: UserRepository by lazy { UserRepository() }
    /**
     * attachView must run before a logged-in result arrives, because uploadRecord reads mView; the
     * local-save path never touches it.
     */
    lateinit var mView: BabyMeasureResultView


    override fun attachView(view: BabyMeasureResultView) {
        mView = view
    }

    fun onHeightResult(bean: HeightMeasureResult) {
        val model = BabyMeasureDataModel()
        model.weight = bean.weight.toFloat()
        // Timestamp is in seconds, e.g. 1700000000123 ms becomes 1700000000.
        model.timestamp = System.currentTimeMillis() / 1000
        model.dayStartTime = DateUtils.getDateZeroTimeStamp(Date())
        model.userId = bean.userId.toLong()
        model.sn = bean.sn

        // Logged-in results go only to the server; the rest are stored only locally.
        if (mUserRepository.isLogin) {
            uploadRecord(model)
        } else {
            saveLocal(model)
        }
    }

    /**
     * 保存至本地数据库
     * */
    private fun saveLocal(model: BabyMeasureDataModel) {
        model.updateTime = System.currentTimeMillis()
        val record = MeasureRecord.fromModel(model)
        // Local saves use syncStatus 0, while server-returned records are saved with 1.
        record.syncStatus = 0
        record.isDelete = 0
        RecordDbManager.save(record)
        //保存最后一条记录
        RecordSync.saveLastMeasure(
            model.mac,
            model.gender,
            model.time * 1000
        )
    }

    /**
     * 上传成长记录
     * */
    private fun uploadRecord(model: BabyMeasureDataModel) {
        val uploadData = arrayListOf<Map<String, String>>()
        // The upload list always holds exactly this one record.
        uploadData.add(MeasureRecord.toUploadRecord(model))
        BabyMeasureApi.uploadRecords(uploadData).subscribe(object : BaseObserver<DownloadBabyMeasureDataBean>(mView.context) {
            // On failure, nothing is written to the database.
            override fun onError(e: Throwable) {
                super.onError(e)
                LogUtils.error(TAG, "上传成长记录失败----------" + e.localizedMessage)
                mView.hideLoading()
            }

            override fun onNext(bean: DownloadBabyMeasureDataBean) {
                super.onNext(bean)
                val growthRecords = bean.growthRecords
                // If growthRecords is null, nothing is saved and neither onUploadSuccess nor
                // hideLoading is called.
                if (growthRecords != null) {
                    growthRecords.forEach {
                        val record = MeasureRecord.fromModel(it)
                        record.syncStatus = 1
                        record.isDelete = 1
                        RecordDbManager.save(record)
                    }
                    //保存最后一条记录
                    RecordSync.saveLastMeasure(
                        model.mac,
                        model.gender,
                        model.time * 1000
                    )
                    LogUtils.error(TAG, "上传成长记录成功")
                    mView.onUploadSuccess()
                }
            }
        })
    }
}
