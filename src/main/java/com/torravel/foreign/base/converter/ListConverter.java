/*
 * Maps a list element by element through the subclass's convert, keeping order and size; a null
 * list returns null.
 */
package com.torravel.foreign.base.converter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListConverter<M, E> {
    public abstract M convert(E e);

    public List<M> convertList(List<E> list) {
        if (list == null) {
            return null;
        }
        List<M> ret = new ArrayList<>(list.size());
        for (E item : list) {
            ret.add(this.convert(item));
        }
        return ret;
    }
}
