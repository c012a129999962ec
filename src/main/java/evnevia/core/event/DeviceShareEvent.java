/*
 * Event object that carries a device number and a text together. The constructor sets both,
 * setters can replace them, and neither is checked for null or empty values.
 */
package evnevia.core.event;

/***
 * 设备共享的事件
 */
public class DeviceShareEvent {

    private String deviceNo; //设备号
    private String text;//文本

    public DeviceShareEvent(String deviceNo, String text) {
        this.deviceNo = deviceNo;
        this.text = text;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
