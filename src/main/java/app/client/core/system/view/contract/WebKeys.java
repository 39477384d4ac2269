/*
 * String keys for a title text, a title-visibility flag and a web URL.
 */
package app.client.core.system.view.contract;

public interface WebKeys {

    String KEY_TITLE_TEXT="key_title_text";
    String KEY_SHOW_TITLE="KEY_SHOW_TITLE";
    String KEY_WEB_URL="key_web_url";

}
