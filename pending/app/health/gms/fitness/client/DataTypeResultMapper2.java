/*
 * Extracts the DataType from a DataTypeResult for PendingResultUtil conversions, the same way
 * DataTypeResultMapper does, using one stateless shared INSTANCE.
 */
package app.health.gms.fitness.client;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataTypeResult;

public final class DataTypeResultMapper2 implements PendingResultUtil.ResultConverter {
    public static final DataTypeResultMapper2 INSTANCE;

    private DataTypeResultMapper2() {
    }

    @Override
    public final Object convert(final Result result) {
        // Reading the field makes sure ConfigClient's static initialisation has run.
        final int classInit = ConfigClient.CLASS_INIT;
        // The cast requires a DataTypeResult, and checkNotNull turns a missing data type into an
        // exception, so this converter never returns null.
        return (DataType) Preconditions.checkNotNull(((DataTypeResult) result).getDataType());
    }

    static {
        INSTANCE = new DataTypeResultMapper2();
    }
}
