/*
 * On each emitted JsonObject, calls SyncState.update and ignores the object's contents.
 */
package app.scale.core.feature.user

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber as DefaultSubscriber

class JsonObserver : DefaultSubscriber<JsonObject>() {
    override fun onNext(jsonObject: JsonObject) {
        app.scale.core.common.data.sync.SyncState.update()
    }
}
