/*
 * Stores per-user terms-consent records in a local DAO table and answers consent questions from
 * each user's newest record by timestamp. A record's upload status is 0 while it is pending and 1
 * once uploaded; getUnuploadedTerms lists the pending rows and markUploaded flips them to 1, so an
 * upload step should read the rows first and mark them afterwards. The current user comes from the
 * lazily built repository, and a missing user or record reads as not agreed.
 */
package app.core.shared.domain.user.terms

import com.torravel.foreign.domain.user.dao.UserTermsDao

import app.core.common.sync.upload.SyncUploader
import app.core.data.common.base.db.DaoManager
import app.scale.data.core.user.repository.UserRepository
import app.scale.data.model.entity.AgreementRecord

object UserTermsManager {

    val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    val mDao by lazy {
        DaoManager.daoSession.userTermsDao
    }

    /**
     * 是否勾选了条款(勾选未上报userTerms也是true)
     */
    fun isAgree(): Boolean {
        val loginUserInfo = mUserRepository.getLocalUser()
            ?: return false
        // Only the newest record counts, and limit(1) makes sure unique() sees at most one row
        // even when the user has several.
        val userTerms = mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(loginUserInfo.getServerId()))
            .orderDesc(UserTermsDao.Properties.TimeStamp).limit(1)
            .build().unique()
            ?: return false
        return userTerms.isAgree
    }

    /**
     * 删除当前登录用户的条款信息
     */
    fun clearUserTerms() {
        val loginUserInfo = mUserRepository.getLocalUser()
            ?: return
        for (userTerms in mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(loginUserInfo.getServerId()))
            .build().list()
            ?: listOf()
        ) {
            mDao.delete(userTerms)
        }
    }

    /**
     * 获取未上传的条款信息
     */
    fun getUnuploadedTerms(): List<AgreementRecord>? {
        return mDao.queryBuilder()
            .where(UserTermsDao.Properties.Upload_status.eq(0))
            .build().list()
    }

    /**
     * 记录勾选的条款信息
     */
    fun addUserTerms(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        var userTerms = AgreementRecord()
        userTerms.setUserId(userId)
        userTerms.setIsAgree(isAgree)
        userTerms.setTimeStamp(System.currentTimeMillis())
        userTerms.setUploadStatus(uploadStatus)
        // The row is stamped with the current time, so it becomes the newest record that isAgree
        // reads.
        mDao.insertOrReplace(userTerms)
    }

    /**
     * The user's consent as it now stands (a withdrawal is agree false); what waits (uploadStatus 0) is
     * sent at once (users/agree_or_not), as the terms screen signs out right after.
     */
    fun updateBinding(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        addUserTerms(userId, isAgree, uploadStatus)
        SyncUploader.upload()
    }

    /**
     * 标记条款已上传
     */
    fun markUploaded() {
        for (userTerms in mDao.queryBuilder()
            .where(UserTermsDao.Properties.Upload_status.eq(0))
            .build().list()
            ?: listOf()
        ) {
            userTerms.setUploadStatus(1)
            // Each row is written in its own call, so a failure partway through leaves the earlier
            // rows already marked.
            mDao.updateInTx(userTerms)
        }
    }

    /**
     * 更新用户最近一条条款记录的勾选状态，没有记录时新增一条
     */
    fun saveAgree(userId: Long, agreeFlag: Boolean) {
        var userTerms = mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(userId))
            .orderDesc(UserTermsDao.Properties.TimeStamp).limit(1)
            .build()
            .unique()
        // A record created here is stored as already uploaded (1), so getUnuploadedTerms does not
        // pick it up. An existing record keeps its status and timestamp, and only its flag
        // changes.
        if (userTerms == null) {
            userTerms = AgreementRecord()
            userTerms?.setUserId(userId)
            userTerms?.setIsAgree(agreeFlag)
            userTerms?.setTimeStamp(System.currentTimeMillis())
            userTerms?.setUploadStatus(1)
            mDao.insertOrReplace(userTerms)
        } else {
            userTerms.setIsAgree(agreeFlag)
            mDao.update(userTerms)
        }
    }

}
