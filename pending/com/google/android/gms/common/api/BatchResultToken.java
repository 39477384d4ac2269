/*
 * Holds a child's position in a batch, used by BatchResult.take.
 */
package com.google.android.gms.common.api;

public final class BatchResultToken<R extends Result> {
    protected final int index;

    BatchResultToken(int i) {
        this.index = i;
    }
}
