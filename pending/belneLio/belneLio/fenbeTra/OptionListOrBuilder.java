/*
 * Read-only protobuf-lite accessors for a label string, a list of name strings and a list of
 * Option messages.
 */
package belneLio.belneLio.fenbeTra;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface OptionListOrBuilder extends MessageLiteOrBuilder {
    String getLabel();

    ByteString getLabelBytes();

    String getName(int i);

    ByteString getNameBytes(int i);

    int getNamesCount();

    List<String> getNamesList();

    /**
     * Index i selects from the list getOptionsList returns.
     */
    Option getOptions(int i);

    int getOptionsCount();

    List<Option> getOptionsList();
}
