/*
 * Carries a name and a sync time as two independent Strings. With no constructor declared, the
 * implicit no-argument one leaves both null until the setters are called.
 */
package com.torravel.foreign.wrist.bean;

public class BraceletSettingHeadBean {

    private String name;
    private String syncTime;


    public String getName()
    {
        return name;
    }

    public String getSyncTime()
    {
        return syncTime;
    }

    public void setSyncTime(String syncTime) {
        this.syncTime = syncTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BraceletSettingHeadBean{" +
                "name='" + name + '\'' +
                ", syncTime='" + syncTime + '\'' +
                '}';
    }

}
