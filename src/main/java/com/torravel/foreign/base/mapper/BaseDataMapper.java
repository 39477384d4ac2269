package com.torravel.foreign.base.mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a stored row (S) onto the model the app works with (M).
 */
public abstract class BaseDataMapper<M, S> {

    public abstract M transform(S source);

    /** Maps each row in order; a null list gives an empty one. */
    public List<M> transformList(List<S> sources) {
        List<M> models = new ArrayList<>();
        if (sources != null) {
            for (S source : sources) {
                models.add(transform(source));
            }
        }
        return models;
    }
}
