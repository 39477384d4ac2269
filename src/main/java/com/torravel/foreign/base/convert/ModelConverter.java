package com.torravel.foreign.base.convert;

/**
 * Turns a model of one layer (F) into the model another layer shows or keeps (T).
 */
public abstract class ModelConverter<T, F> {

    public abstract T convert(F from);
}
