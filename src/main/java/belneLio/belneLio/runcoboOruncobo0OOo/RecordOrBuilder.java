/*
 * Read-only accessors for a record's single string fields, an int count, and two repeated string
 * lists, item and tag, each readable whole or by index.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface RecordOrBuilder extends MessageLiteOrBuilder {
    ByteString getNameBytes();

    String getName();

    /**
     * Index i runs from 0 to getItemCount() minus one.
     */
    ByteString getItemBytes(int i);

    String getDescription();

    List<String> getItemList();

    ByteString getDescriptionBytes();

    ByteString getLabelBytes();

    int getCount();

    ByteString getSummaryBytes();

    String getItem(int i);

    ByteString getCategoryBytes();

    ByteString getAuthorBytes();

    /**
     * Index i must be below getTagCount().
     */
    ByteString getTagBytes(int i);

    String getAuthor();

    ByteString getPathBytes();

    String getPath();

    String getSummary();

    int getTagCount();

    ByteString getNoteBytes();

    String getNote();

    String getTag(int i);

    String getDisplayName();

    String getLabel();

    List<String> getTagList();

    int getItemCount();
}
