// Stand-in for Google Fit's field value (com.google.android.gms.fitness.data.Value of
// play-services-fitness), which the registry does not serve. Only the float the app sets, read back
// as Fit does.
package com.google.android.gms.fitness.data;

public final class Value {

    private Float value;

    Value() {
    }

    public void setFloat(float value) {
        this.value = value;
    }

    /** Like Fit, reading a value that was never set is refused. */
    public float asFloat() {
        if (value == null) {
            throw new IllegalStateException("Value is not set");
        }
        return value;
    }
}
