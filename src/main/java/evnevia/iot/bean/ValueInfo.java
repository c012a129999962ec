/*
 * Plain holder pairing a Value string with its Description text.
 */
package evnevia.iot.bean;

public class ValueInfo {

    public String Value;
    public String Description;
}
