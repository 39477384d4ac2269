package com.torravel.foreign.domain.measure.dao;

import app.scale.network.result.ApiResult;

/**
 * The server's answer to a request for a user's measurement records. Nothing reads more of it
 * than its status yet.
 */
public class MeasuredDataResponse extends ApiResult {
}
