package com.dravanex.plus.qnlogutils

/**
 * What QNLoggerUtils is started with: whether this is a test build (lines also go to Logcat),
 * and the prefix and app version the zip names are made of.
 */
class QNLogParamsConfig(val isTest: Boolean, val filePrefix: String, val appVersion: String)
