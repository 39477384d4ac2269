/*
 * Guards collection elements against null by returning the element unchanged, or by failing with
 * its index in the message.
 */
package com.google.android.gms.internal.fitness;

import javax.annotation.CheckForNull;

public final class CollectionPreconditions {
    static Object checkElementNotNull(@CheckForNull Object o, int i) {
        if (o != null) {
            return o;
        }
        throw new NullPointerException("at index " + i);
    }
}
