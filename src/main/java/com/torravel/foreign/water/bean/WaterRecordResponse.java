/*
 * Gson-mapped response holding drink water records as WaterTypeBean objects and the ids of deleted
 * ones, plus a last-updated time, a finish flag and a status code. Nothing is derived here; every
 * accessor just reads or writes a field.
 */
package com.torravel.foreign.water.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WaterRecordResponse {

    @SerializedName("last_updated_at")
    private long lastUpdatedAt;
    @SerializedName("finish_flag")
    private int finishFlag;
    @SerializedName("status_code")
    private String statusCode;
    /**
     * A list absent from the JSON stays null rather than empty.
     */
    @SerializedName("deleted_drink_water_ids")
    private List<String> deletedDrinkWaterIds;
    @SerializedName("drink_waters")
    private List<WaterTypeBean> drinkWaters;

    public List<String> getDeletedDrinkWaterIds() {
        return deletedDrinkWaterIds;
    }

    public void setDeletedDrinkWaterIds(List<String> deletedDrinkWaterIds) {
        this.deletedDrinkWaterIds = deletedDrinkWaterIds;
    }

    public List<WaterTypeBean> getDrinkWaters() {
        return drinkWaters;
    }


    public long getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public String getStatusCode() {
        return statusCode;
    }


    public void setDrinkWaters(List<WaterTypeBean> drinkWaters) {
        this.drinkWaters = drinkWaters;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setLastUpdatedAt(long lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }
}
