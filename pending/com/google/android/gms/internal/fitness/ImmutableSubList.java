/*
 * Presents a window of a parent ImmutableList that starts at offset, shifting every index by that
 * offset instead of copying elements. get and subList check their bounds against length, then
 * delegate to the parent with the shifted indexes. The internal array accessors expose the
 * parent's backing array, with the start and end moved to the window.
 */
package com.google.android.gms.internal.fitness;

import javax.annotation.CheckForNull;

final class ImmutableSubList<E> extends ImmutableList<E> {
    final ImmutableList<E> parent;
    final transient int length;
    final transient int offset;

    ImmutableSubList(ImmutableList<E> parent, int fromIndex, int toIndex) {
        this.parent = parent;
        this.offset = fromIndex;
        this.length = toIndex;
    }

    @Override
    public final E get(int index) {
        Preconditions.checkElementIndex(index, this.length, "index");
        return this.parent.get(index + this.offset);
    }

    @Override
    public final ImmutableList<E> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableList<E> parent = this.parent;
        int i = this.offset;
        // Example: with offset 2, subList(1, 3) becomes parent.subList(3, 5).
        return parent.subList(fromIndex + i, toIndex + i);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override
    final int internalArrayEnd() {
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override
    @CheckForNull
    final Object[] internalArray() {
        return this.parent.internalArray();
    }
}
