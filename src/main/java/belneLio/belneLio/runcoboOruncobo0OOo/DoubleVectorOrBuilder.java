/*
 * Read-only accessors for four double components: x, y, z and w.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.MessageLiteOrBuilder;

public interface DoubleVectorOrBuilder extends MessageLiteOrBuilder {
    double getX();

    double getZ();

    double getW();

    double getY();
}
