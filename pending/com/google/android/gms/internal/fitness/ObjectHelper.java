/*
 * Null-tolerant equality: identical references, including two nulls, are equal; otherwise a
 * non-null first argument decides through its equals method.
 */
package com.google.android.gms.internal.fitness;

import javax.annotation.CheckForNull;

public final class ObjectHelper extends ObjectsMethodsBase {
    public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || !a.equals(b)) {
            return false;
        }
        return true;
    }
}
