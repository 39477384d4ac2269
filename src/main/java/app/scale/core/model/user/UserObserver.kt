package app.scale.core.model.user

/** The subscriber that makes each user the backend sends the current one, under the name its factory gives it. */
typealias UserObserver = app.scale.core.feature.user.UserModelObserver
