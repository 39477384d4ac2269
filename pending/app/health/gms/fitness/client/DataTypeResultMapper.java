/*
 * Converts a finished DataTypeResult into its DataType for PendingResultUtil, through one shared
 * INSTANCE, since the converter keeps no state.
 */
package app.health.gms.fitness.client;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class DataTypeResultMapper implements PendingResultUtil.ResultConverter {
    public static final DataTypeResultMapper INSTANCE;

    private DataTypeResultMapper() {
    }

    @Override
    public final Object convert(final Result result) {
        // Reading the field makes sure ConfigClient's static initialisation has run.
        final int classInit = ConfigClient.CLASS_INIT;
        // A Result of any other type fails the cast with ClassCastException, and a result with no
        // data type makes checkNotNull throw instead of returning null.
        return (DataType) Preconditions.checkNotNull(((DataTypeResult) result).getDataType());
    }

    static {
        INSTANCE = new DataTypeResultMapper();
    }
}
