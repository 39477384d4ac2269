package sdk.scale.base.callback;

/**
 * What every listener of the scale SDK is: a listener handed to the SDK for one device.
 */
public interface BaseCallback {
}
