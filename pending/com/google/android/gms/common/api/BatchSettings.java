/*
 * Empty type; Builder.build passes null where one is accepted.
 */
package com.google.android.gms.common.api;

public final class BatchSettings {
}
