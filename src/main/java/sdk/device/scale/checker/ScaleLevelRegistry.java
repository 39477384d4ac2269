package sdk.device.scale.checker;

/**
 * A single process-wide holder for the current ScaleLevelChecker.
 */
public class ScaleLevelRegistry {
  // Field: checker
  private ScaleLevelChecker checker;

  // Method: <init>
  // Params: void
  // Returns: void
  // Access: private
  private ScaleLevelRegistry() {
  }

  // Method: getInstance
  // Params: void
  // Returns: ScaleLevelRegistry
  // Access: public
  public static ScaleLevelRegistry getInstance() {
    // The holder class is initialized on first call, and the JVM runs that initialization exactly
    // once.
    return InstanceHolder.INSTANCE;
  }

  // Method: getChecker
  // Params: void
  // Returns: ScaleLevelChecker
  // Access: public
  public ScaleLevelChecker getChecker() {
    // Returns null until setChecker has been called.
    return this.checker;
  }

  // Method: setChecker
  // Params: checker
  // Returns: void
  // Access: public
  public void setChecker(ScaleLevelChecker checker) {
    // Replaces any earlier checker. Passing null clears it.
    this.checker = checker;
  }

  // Holds the single instance, created when first requested.
  private static class InstanceHolder {
    private static ScaleLevelRegistry INSTANCE = new ScaleLevelRegistry();
  }
}
