/*
 * Base for read-only list iterators: add and set always throw UnsupportedOperationException, and
 * subclasses supply the traversal.
 */
package com.google.android.gms.internal.fitness;

import java.util.ListIterator;

public abstract class ImmutableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    @Override
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    /**
     * Protected, so only subclasses can create instances.
     */
    protected ImmutableListIterator() {
    }
}
