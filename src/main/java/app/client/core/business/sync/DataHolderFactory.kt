/*
 * Singleton function object that returns a new DataHolder on every call.
 */
package app.client.core.business.sync

import app.client.core.common.data.holder.DataHolder

object DataHolderFactory:()->DataHolder{
    override fun invoke(): DataHolder = DataHolder()
}
