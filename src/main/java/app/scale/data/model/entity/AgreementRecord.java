/*
 * Holds one user's agree-or-not answer, with its time stamp and upload status, as a plain bean
 * that Gson fills and writes through the snake_case keys on its fields. Every field is boxed, so
 * any of them can be null when a key is missing or a setter never ran.
 */
package app.scale.data.model.entity;

import com.google.gson.annotations.SerializedName;

public class AgreementRecord {

    /**
     * This field has no annotation, so Gson reads and writes it under its own name, "id".
     */
    private Long id;
    @SerializedName("user_id")
    private Long userId;
    @SerializedName("is_agree")
    private Boolean isAgree;
    @SerializedName("time_stamp")
    private Long timeStamp;
    @SerializedName("upload_status")
    private Integer uploadStatus;

    public Long getId() {
        return id;
    }

    public Boolean getIsAgree() {
        return isAgree;
    }

    public Integer getUploadStatus() {
        return uploadStatus;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public Long getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAgree(Boolean is_agree) {
        this.isAgree = is_agree;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUserId(Long user_id) {
        this.userId = user_id;
    }

    public void setUploadStatus(Integer upload_status) {
        this.uploadStatus = upload_status;
    }

    /**
     * Sets only id; userId, isAgree, timeStamp and uploadStatus stay null until their setters run.
     */
    public AgreementRecord(Long id) {
        this.id = id;
    }

    public AgreementRecord(Long id, Long user_id, Boolean is_agree, Long timeStamp,
            Integer upload_status) {
        this.id = id;
        this.userId = user_id;
        this.isAgree = is_agree;
        this.timeStamp = timeStamp;
        this.uploadStatus = upload_status;
    }

    /**
     * Leaves every field null; Gson can use this constructor to create an instance before it fills
     * the fields.
     */
    public AgreementRecord() {
    }
}
