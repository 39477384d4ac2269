/*
 * Rebuilds a DataSourceHolder from a safe-parcel. It walks the parcel's fields up to the end
 * offset given by the object header, keeps field 1 as a DataSource and skips every other field.
 */
package com.google.android.gms.internal.fitness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fitness.data.DataSource;

public final class DataSourceCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new DataSourceHolder[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validate = SafeParcelReader.validateObjectHeader(parcel);
        DataSource dataSource = null;
        // If field 1 is absent, the holder wraps null; if field 1 appears more than once, the last
        // value read wins.
        while (parcel.dataPosition() < validate) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 1) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                dataSource = SafeParcelReader.createParcelable(parcel, header, DataSource.CREATOR);
            }
        }
        // Fails if the read position does not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, validate);
        return new DataSourceHolder(dataSource);
    }
}
