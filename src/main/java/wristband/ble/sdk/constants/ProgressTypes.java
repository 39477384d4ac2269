/*
 * Several names here share values: four constants equal 1, three equal 2 and two equal 0.
 */
package wristband.ble.sdk.constants;

public interface ProgressTypes {

    int TYPE_ONE = 1;
    int TYPE_TWO = 2;

    int VALUE_SEVENTY_FIVE = 75;

    int MODE_ONE = 1;
    int STATE_ONE = 1;
    int STATE_TWO = 2;

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;

    int INDEX_ZERO = 0;
    int OFFSET_ZERO = 0;
}
