/*
 * Declares an empty final class with no fields or methods.
 */
package sdk.device.common.internal.model.marker;

public final class ScaleNamespace {
}
