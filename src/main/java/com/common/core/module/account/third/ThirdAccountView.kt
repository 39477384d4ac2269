package com.common.core.module.account.third

import android.content.Context
import com.torravel.foreign.system.model.ThirdAccountListModel

/** The linked-accounts screen: the account's third accounts, and one bound or let go. */
interface ThirdAccountView {
    val ctx: Context

    fun updateAccountStates(bean: ThirdAccountListModel)

    fun markBound(party: String)

    fun markUnbound(party: String)
}
