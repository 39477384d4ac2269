package app.core.feature.common.http.params

/** The parameters of a request, the app's RequestParams. */
typealias RequestParams = app.library.base.domain.remote.http.RequestParams
