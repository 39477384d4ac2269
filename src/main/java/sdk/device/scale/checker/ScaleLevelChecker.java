package sdk.device.scale.checker;

import com.dravanex.scale.model.BleScaleData;

/**
 * Turns the BMI and body-fat values in a BleScaleData into an integer level.
 */
public abstract class ScaleLevelChecker {
  // Method: checkBmiLevel
  // Params: data
  // Returns: int
  // Access: public
  public abstract int checkBmiLevel(BleScaleData data);

  // Method: checkBodyfatLevel
  // Params: data
  // Returns: int
  // Access: public
  public abstract int checkBodyfatLevel(BleScaleData data);
}
