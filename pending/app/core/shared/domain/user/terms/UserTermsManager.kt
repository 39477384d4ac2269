package app.core.shared.domain.user.terms

import com.torravel.foreign.domain.user.dao.UserTermsDao

import app.core.shared.domain.user.UserTerms

import app.core.shared.domain.data.db.DaoManager

object UserTermsManager {

    val mUserRepository: UserRepository by lazy {
        UserRepository()
    }

    val mDao by lazy {
        DaoManager.getDaoSession().getUserTermsDao()
    }

    /**
     * 是否勾选了条款(勾选未上报userTerms也是true)
     */
    fun isAgree(): Boolean {
        val loginUserInfo = mUserRepository.getLoginUserInfo()
            ?: return false
        // Only the newest record by TimeStamp decides, and limit(1) keeps unique() to a single
        // row; no login or no record counts as not agreed.
        val userTerms = mDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(loginUserInfo.getServerId()))
            .orderDesc(UserTermsDao.Properties.TimeStamp).limit(1)
            .build().unique()
            ?: return false
        return userTerms.is_agree
    }

    /**
     * 删除当前登录用户的条款信息
     */
    fun clearUserTerms() {
        // With no logged-in user nothing is deleted.
        val loginUserInfo = mUserRepository.getLoginUserInfo()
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
    fun getUnuploadedTerms(): List<UserTerms>? {
        return mDao.queryBuilder()
            .where(UserTermsDao.Properties.Upload_status.eq(0))
            .build().list()
    }

    /**
     * 记录勾选的条款信息
     */
    fun addUserTerms(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        var userTerms = UserTerms()
        userTerms.setUser_id(userId)
        userTerms.setIs_agree(isAgree)
        userTerms.setTimeStamp(System.currentTimeMillis())
        // Status 0 queues the row for getUnuploadedTerms and markUploaded.
        userTerms.setUpload_status(uploadStatus)
        mDao.insertOrReplace(userTerms)
    }

    /**
     * 标记条款已上传
     */
    fun markUploaded() {
        // Marks every pending row of every user, not only the logged-in one.
        for (userTerms in mDao.queryBuilder()
            .where(UserTermsDao.Properties.Upload_status.eq(0))
            .build().list()
            ?: listOf()
        ) {
            userTerms.setUpload_status(1)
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
        // A new row is stored as uploaded (status 1), so getUnuploadedTerms skips it.
        if (userTerms == null) {
            userTerms = UserTerms()
            userTerms?.setUser_id(userId)
            userTerms?.setIs_agree(agreeFlag)
            userTerms?.setTimeStamp(System.currentTimeMillis())
            userTerms?.setUpload_status(1)
            mDao.insertOrReplace(userTerms)
        } else {
            // Only the flag changes; TimeStamp and upload status stay as they were.
            userTerms.setIs_agree(agreeFlag)
            mDao.update(userTerms)
        }
    }

}
