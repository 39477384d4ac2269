/*
 * Shared intent keys for broadcasting height readings and failures, Bluetooth name prefixes, and
 * six UUIDs in the Bluetooth base-UUID form.
 */
package sdk.height.scale.constant;

import java.util.UUID;

public interface HeightConstants {

    String EXTRA_HEIGHT_MODE = "com.dravanex.heightscale.EXTRA_HEIGHT_MODE";//高度模式
    /**
     * A plain startsWith check on this prefix also matches names starting with NAME_QN_HS2, so
     * telling the two apart needs the longer prefix checked first.
     */
    String NAME_QN_HS = "QN-HS";//蓝牙名称前缀
    String NAME_QN_HS2 = "QN-HS2";//蓝牙名称前缀
    String EXTRA_REAL_TIME_HEIGHT = "com.dravanex.heightscale.EXTRA_REAL_TIME_HEIGHT";//身高测量仪测量的实时身高数据
    String ACTION_REAL_TIME_HEIGHT = "com.dravanex.heightscale.ACTION_REAL_TIME_HEIGHT";//身高测量仪测量的实时身高数据action
    String ACTION_MEASURE_HEIGHT_FAIL = "com.dravanex.heightscale.ACTION_MEASURE_HEIGHT_FAIL";//身高测量失败
    String EXTRA_HEIGHT = "com.dravanex.heightscale.EXTRA_HEIGHT";//身高测量仪的身高数据
    String ACTION_HEIGHT_RESULT = "com.dravanex.heightscale.ACTION_HEIGHT_RESULT";//身高测量仪的身高数据action
    String EXTRA_HEIGHT_RESULT = "com.dravanex.heightscale.EXTRA_HEIGHT_RESULT";// 返回的身高数据

    UUID UUID_ABF0 = UUID.fromString("0000abf0-0000-1000-8000-00805f9b34fb");

    UUID UUID_ABF1 = UUID.fromString("0000abf1-0000-1000-8000-00805f9b34fb");

    UUID UUID_ABF2 = UUID.fromString("0000abf2-0000-1000-8000-00805f9b34fb");

    UUID UUID_78B2 = UUID.fromString("000078B2-0000-1000-8000-00805f9b34fb");

    UUID UUID_8A82 = UUID.fromString("00008A82-0000-1000-8000-00805f9b34fb");

    UUID UUID_8A83 = UUID.fromString("00008A83-0000-1000-8000-00805f9b34fb");
}
