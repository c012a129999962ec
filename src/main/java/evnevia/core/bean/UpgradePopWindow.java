/*
 * Plain data holder for an upgrade prompt: id, type, version, download URL and a forced-upgrade
 * flag.
 */
package evnevia.core.bean;

public class UpgradePopWindow {


    public int id;
    public int type;
    public String version;
    public String downloadUrl;
    public boolean isCompel;
}
