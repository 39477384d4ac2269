package belneLio.belneLio.fenbeTra;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view of the repeated Selector field rules; indexes run from zero below getRulesCount.
 */
public interface PropertyListOrBuilder extends MessageLiteOrBuilder {
    Selector getRules(int i);

    int getRulesCount();

    List<Selector> getRulesList();
}
