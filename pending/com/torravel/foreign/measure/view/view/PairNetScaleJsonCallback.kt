package com.torravel.foreign.measure.view.view

import com.google.gson.JsonObject
import com.torravel.foreign.base.JsonCallback

/**
 * Adds nothing to JsonCallback; it only fixes the response type to JsonObject.
 */
class PairNetScaleJsonCallback : JsonCallback<JsonObject>() {

}
