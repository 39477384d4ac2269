// Stand-in for Google Fit's data fields (com.google.android.gms.fitness.data.Field of
// play-services-fitness), which the registry does not serve. Only the fields the app fills.
package com.google.android.gms.fitness.data;

public final class Field {

    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_PERCENTAGE = new Field("percentage");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
