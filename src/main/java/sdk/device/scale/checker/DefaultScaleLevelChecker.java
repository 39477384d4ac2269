package sdk.device.scale.checker;

import com.dravanex.scale.model.BleScaleData;

/**
 * A level is 1 when the value is below 10.0 and 2 otherwise.
 */
public class DefaultScaleLevelChecker extends ScaleLevelChecker {
  // Method: checkBodyfatLevel
  // Params: data
  // Returns: int
  // Access: public
  @Override
  public int checkBodyfatLevel(BleScaleData data) {
    // A null data throws NullPointerException here.
    double bodyfat = data.getBodyfat();
    // Exactly 10.0 gives 2, and NaN also gives 2.
    return bodyfat < 10.0D ? 1 : 2;
  }

  // Method: checkBmiLevel
  // Params: data
  // Returns: int
  // Access: public
  @Override
  public int checkBmiLevel(BleScaleData data) {
    double bmi = data.getBmi();
    return bmi < 10.0D ? 1 : 2;
  }
}
