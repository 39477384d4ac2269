package com.torravel.foreign.measure.bean;

import com.google.gson.annotations.SerializedName;
import com.torravel.foreign.measure.model.BabyMeasureDataModel;

import java.util.List;

/**
 * Growth records as the backend answers with them, each holding the id it has there.
 */
public class DownloadBabyMeasureDataBean {

    @SerializedName("growth_records_ary")
    private List<BabyMeasureDataModel> growthRecords;

    public List<BabyMeasureDataModel> getGrowthRecords() {
        return growthRecords;
    }
}
