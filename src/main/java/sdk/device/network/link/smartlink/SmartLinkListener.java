/*
 * Callback interface for module discovery: per-module notifications, plus finish and error
 * signals.
 */
package sdk.device.network.link.smartlink;

public interface
SmartLinkListener {
    void onModuleFound(SmartLinkedModule module1);

    void onFinished();

    void onError();
}
