package app.core.data.girth.store

import app.client.domain.core.common.network.UrlConstants

/**
 * Where the girth requests go: the shared HTTP client and the backend's girths/... and
 * girth_goals/... paths.
 */
internal object GirthStore {

    val httpClient by lazy(HttpClientProvider)

    val uploadGirthsUrl = UrlConstants.API_URL + "girths/upload_girths"
    val downloadGirthsUrl = UrlConstants.API_URL + "girths/list_girths"
    val deleteGirthsUrl = UrlConstants.API_URL + "girths/delete_girths"
    val uploadGirthGoalsUrl = UrlConstants.API_URL + "girth_goals/upload_girth_goals"
    val downloadGirthGoalUrl = UrlConstants.API_URL + "girth_goals/list_girth_goals"
}
