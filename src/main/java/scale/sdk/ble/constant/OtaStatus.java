/*
 * Four OTA status codes with the values 0 to 3, named only by number.
 */
package scale.sdk.ble.constant;

// OTA 状态码
public interface OtaStatus {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
}
