/*
 * Serializable value holder for a discovered module's MAC address, IP address and id, all plain
 * strings that stay null until set. The IP and the id each have two getter and setter pairs backed
 * by one field, so both names always read the same value and the later setter call wins.
 */
package sdk.device.network.link.smartlink;

import java.io.Serializable;

public class SmartLinkedModule implements Serializable {

    /**
     * Explicit serial version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 833195854008521358L;

    private String macAddress;

    private String ipAddress;

    private String moduleId;

    public String getModuleId() {
        return moduleId;
    }
    /**
     * <div class="zh-CN">
     * 在网络通信中的ip地址
     * </div>
     */
    public String getIpAddress() {
        return ipAddress;
    }
    /**
     * <div class="zh-CN">
     * 一个id
     * </div>
     */
    public String getId() {
        return moduleId;
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * <div class="zh-CN">
     * 网络通信中的ip
     * </div>
     */
    public String getIp() {
        return ipAddress;
    }

    public void setModuleId(String id) {
        this.moduleId = id;
    }

    public void setIpAddress(String ip) {
        this.ipAddress = ip;
    }
    
    public void setMacAddress(String mac) {
        this.macAddress = mac;
    }

    /**
     * Writes the same field as setIpAddress.
     */
    public void setIp(String moduleIP) {
        this.ipAddress = moduleIP;
    }

    public void setId(String string) {
        this.moduleId = string;
    }

    @Override
    public String toString() {
        return "SmartLinkedModule [mac=" + macAddress + ", ip=" + ipAddress + ", id=" + moduleId + "]";
    }
}
