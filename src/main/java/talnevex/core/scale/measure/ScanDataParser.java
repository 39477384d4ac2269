package talnevex.core.scale.measure;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * Reads a broadcast scale's reading from its advertisement.
 */
public interface ScanDataParser {

    void parseScanData(byte[] scanRecord, ScanResult result);
}
