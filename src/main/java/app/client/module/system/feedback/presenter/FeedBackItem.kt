package app.client.module.system.feedback.presenter

/** A feedback type as the type list shows it: its name and the code sent with the feedback. */
data class FeedBackItem(val name: String, val type: Int)
