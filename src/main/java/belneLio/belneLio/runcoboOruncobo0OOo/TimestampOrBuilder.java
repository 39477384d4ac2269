/*
 * Read-only accessors for hours, minutes, seconds and nanos as separate int fields.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface TimestampOrBuilder extends MessageLiteOrBuilder {
    int getNanos();

    int getMinutes();

    int getSeconds();

    int getHours();
}
