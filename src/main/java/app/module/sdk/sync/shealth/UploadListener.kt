package app.module.sdk.sync.shealth

/** Takes the values of one measurement to write to a health platform. */
interface UploadListener {
    fun upload(items: List<HealthDataItem>)
}
