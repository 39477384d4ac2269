/*
 * Read-only accessors shared by a lite protobuf message and its builder: title, body, image and
 * url, each as String or bytes.
 */
package belneLio.belneLio.runcoboOruncobo0OOo;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ArticleOrBuilder extends MessageLiteOrBuilder {
    String getTitle();

    ByteString getBodyBytes();

    ByteString getImageBytes();

    String getImage();

    String getBody();

    ByteString getTitleBytes();

    String getUrl();

    ByteString getUrlBytes();
}
