package sdk.core.scale.wsp.ble;

import com.dravanex.scale.model.BleCommand;

/**
 * Takes the WSP commands to send, one GATT operation each.
 */
public interface CommandHandler {
    void handleCommand(BleCommand command);
}
