/*
 * Declares a final class that has no members at all.
 */
package com.google.android.gms.internal.fitness;

public final class EmptyUtils {
}
