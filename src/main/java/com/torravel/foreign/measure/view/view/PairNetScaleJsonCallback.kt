package com.torravel.foreign.measure.view.view

import com.google.gson.JsonObject
import com.torravel.foreign.base.BaseSubscriber

/**
 * Adds nothing to BaseSubscriber; it only fixes the response type to JsonObject.
 */
class PairNetScaleJsonCallback : BaseSubscriber<JsonObject>() {

}
