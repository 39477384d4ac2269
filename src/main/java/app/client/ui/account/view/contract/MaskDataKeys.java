/*
 * Holds string key constants for mask data, an erasure flag, and first and second page data.
 */
package app.client.ui.account.view.contract;

public interface MaskDataKeys {
    public static final String KEY_MASK_DATAS="key_mask_datas";
    public static final String KEY_NEED_ERASURE="key_need_erasure";
    public static final String KEY_FIRST_PAGE_DATA="key_first_page_data";
    public static final String KEY_SECOND_PAGE_DATA="key_second_page_data";
}
