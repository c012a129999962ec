/*
 * Plain holder of a device's did, model and status as public strings.
 */
package evnevia.iot.iot.status;

public class ZwzCookStatus {
    public String did;
    public String model;
    public String status;
}
