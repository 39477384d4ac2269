/*
 * Lets a result that is also a data buffer be used as a DataBuffer. It stores the result through
 * Response. Every buffer method casts getResult() to AbstractDataBuffer and forwards the call, so
 * closing, releasing and iterating act on the wrapped result itself.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

@com.google.android.gms.common.annotation.KeepForSdk
public class DataBufferResult<T, R extends com.google.android.gms.common.data.AbstractDataBuffer<T> & Result> extends Response<R> implements com.google.android.gms.common.data.DataBuffer<T> {
    @com.google.android.gms.common.annotation.KeepForSdk
    public DataBufferResult(@NonNull R r) {
        // R is bounded by both AbstractDataBuffer and Result, so the same object serves as the
        // stored result and as the buffer the methods below use.
        super((Result) r);
    }

    @com.google.android.gms.common.annotation.KeepForSdk
    public DataBufferResult() {
    }

    @Override
    public final void close() {
        ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).close();
    }

    @Override
    @NonNull
    public final T get(int i) {
        return (T) ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).get(i);
    }

    @Override
    public final int getCount() {
        return ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).getCount();
    }

    @Override
    public final boolean isClosed() {
        return ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).isClosed();
    }

    @Override
    @NonNull
    public final Iterator<T> iterator() {
        return ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).iterator();
    }

    @Override
    public final void release() {
        ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).release();
    }

    @Override
    @Nullable
    public final Bundle getMetadata() {
        return ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).getMetadata();
    }

    @Override
    @NonNull
    public final Iterator<T> singleRefIterator() {
        return ((com.google.android.gms.common.data.AbstractDataBuffer) getResult()).singleRefIterator();
    }
}
