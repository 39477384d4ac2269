/*
 * Declares an empty public class in the healthdata package, with no fields, constructors or
 * methods of its own.
 */
package com.samsung.android.sdk.healthdata;

public class HealthDataSdk {}
