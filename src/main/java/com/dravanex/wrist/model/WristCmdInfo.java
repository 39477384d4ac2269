package com.dravanex.wrist.model;

/**
 * One wristband sync command (HealthCmdUtils): the event it is sent as, the data type it asks for
 * (1004 sport, 1005 sleep), its step code, the answer that starts the data, extra bytes and the
 * frame written to the band.
 */
public class WristCmdInfo {
    private String name;
    private int cmdType;
    private int dataType;
    private int step;
    private byte[] answer;
    private byte[] extra;
    private byte[] data;

    public void setName(String name) {
        this.name = name;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setAnswer(byte[] answer) {
        this.answer = answer;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getCmdType() {
        return cmdType;
    }

    public int getDataType() {
        return dataType;
    }

    public byte[] getData() {
        return data;
    }
}
