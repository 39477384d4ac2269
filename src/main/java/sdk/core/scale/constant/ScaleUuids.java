package sdk.core.scale.constant;

import java.util.UUID;

/**
 * The new WSP scale's command service (a choice, see README): FFB0 beside its set-up service FFA0.
 * The scale sends its weights and results on FFB1 and its answers to user commands on FFB3; the
 * phone writes its commands to FFB2 and the user to measure to FFB4.
 */
public interface ScaleUuids {
    UUID SERVICE_UUID = UUID.fromString("0000ffb0-0000-1000-8000-00805f9b34fb");
    UUID COMMAND_UUID = UUID.fromString("0000ffb1-0000-1000-8000-00805f9b34fb");
    UUID COMMAND_WRITE_UUID = UUID.fromString("0000ffb2-0000-1000-8000-00805f9b34fb");
    UUID REPLY_UUID = UUID.fromString("0000ffb3-0000-1000-8000-00805f9b34fb");
    UUID CURRENT_USER_UUID = UUID.fromString("0000ffb4-0000-1000-8000-00805f9b34fb");
}
