/*
 * Holds a single string field, fx_version, which has no name annotation.
 */
package evnevia.iot.bean;

public class Extra {
    public String fx_version;
}
