package garsabex.core.device.common;

/**
 * The events every scale listener of the WSP API hears, beside its own (WspDataListener).
 */
public interface ScaleEventListener {
}
