/*
 * Passes one model result to the caller through onResult.
 */
package belneLio.runcoboOruncobo0OOo.runcoboOruncobo0O0o.runcoboOruncobo0Oo.fenbeTra;

public interface ScaleCallback {
    void onResult(com.dravanex.scale.model.runcoboOruncobo00o_2 model);
}
