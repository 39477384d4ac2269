package com.dravanex.wrist.model;

/**
 * One wristband sync command (HealthCmdUtils): the event it is sent as, the data type it asks for
 * (1004 sport, 1005 sleep), its step code, the answer that starts the data, extra bytes and the
 * frame written to the band.
 */
public class runcobo0Oruncoboruncoboo_2 {
    private String name;
    private int cmdType;
    private int dataType;
    private int step;
    private byte[] answer;
    private byte[] extra;
    private byte[] data;

    public void runcoboOruncobooOoO(String name) {
        this.name = name;
    }

    public void runcoboOruncobo0OoO(int cmdType) {
        this.cmdType = cmdType;
    }

    public void runcoboOruncobo0oOo(int dataType) {
        this.dataType = dataType;
    }

    public void runcoboO00oOoOo(int step) {
        this.step = step;
    }

    public void runcoboOruncobooO0(byte[] answer) {
        this.answer = answer;
    }

    public void runcoboOruncoboOOo(byte[] extra) {
        this.extra = extra;
    }

    public void runcoboOruncobo0Oo(byte[] data) {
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
