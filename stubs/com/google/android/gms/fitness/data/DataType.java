// Stand-in for Google Fit's data types (com.google.android.gms.fitness.data.DataType of
// play-services-fitness), which the registry does not serve. Only the two types the app writes, by
// their Fit names, with their field and the OAuth scope group they belong to.
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public final class DataType {

    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "body", Field.FIELD_WEIGHT);
    public static final DataType TYPE_BODY_FAT_PERCENTAGE =
            new DataType("com.google.body.fat.percentage", "body", Field.FIELD_PERCENTAGE);

    private final String name;
    private final String scopeGroup;
    private final List<Field> fields;

    private DataType(String name, String scopeGroup, Field field) {
        this.name = name;
        this.scopeGroup = scopeGroup;
        this.fields = Collections.singletonList(field);
    }

    public String getName() {
        return name;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** The part of the OAuth scope that grants access to this type, e.g. "body". */
    public String getScopeGroup() {
        return scopeGroup;
    }

    @Override
    public String toString() {
        return name;
    }
}
