package belneLio.belneLio.fenbeTra;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of a repeated Selector field; indexes run from zero below getSelectorCount.
 */
public interface PropertyListOrBuilder extends MessageLiteOrBuilder {
    Selector getSelector(int i);

    int getSelectorCount();

    List<Selector> getSelectorList();
}
