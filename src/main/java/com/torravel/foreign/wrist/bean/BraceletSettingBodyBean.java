/*
 * Describes one settings row by two int ids, a right-hand text and two flags marking whether the
 * row opens or closes a group. Callers fill it through the five-argument constructor or the
 * setters and read it back through the getters.
 */
package com.torravel.foreign.wrist.bean;

public class BraceletSettingBodyBean {

    private int imageRes;
    private int nameRes;
    /**
     * groupStart and groupEnd are set independently and nothing keeps them consistent, so both,
     * one or neither may be true.
     */
    private boolean groupStart;
    private boolean groupEnd;
    private String rightStr;


    public int getImageRes(){return imageRes;}

    public int getNameRes(){return nameRes;}

    public boolean isGroupEnd(){return groupEnd;}

    public String getRightStr(){return rightStr;}

    public boolean isGroupStart(){return groupStart;}

    public void setGroupEnd(boolean groupEnd) {
        this.groupEnd = groupEnd;
    }

    public void setGroupStart(boolean groupStart) {
        this.groupStart = groupStart;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    @Override
    public String toString() {
        return "BraceletSettingBodyBean{" +
                "imageRes=" + imageRes +
                ", nameRes=" + nameRes +
                ", groupStart=" + groupStart +
                ", groupEnd=" + groupEnd +
                ", rightStr='" + rightStr + '\'' +
                '}';
    }


    /**
     * Leaves both ids at 0, both flags false and rightStr null.
     */
    public BraceletSettingBodyBean()
    {}


    /**
     * The two adjacent boolean parameters compile in either order, so check that groupStart comes
     * before groupEnd when calling.
     */
    public BraceletSettingBodyBean( int imageRes, int nameRes, boolean groupStart, boolean groupEnd, String rightStr)
    {
        this.imageRes = imageRes;
        this.nameRes = nameRes;
        this.groupStart = groupStart;
        this.groupEnd = groupEnd;
        this.rightStr = rightStr;
    }

}
