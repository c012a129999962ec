/*
 * Holds an app download's URL, version, release notes, package MD5 and version code, and checks
 * whether the version is newer than a given int.
 */
package evnevia.core.bean;

public class VersionControl {
    public String downloadUrl;
    public String version;
    public String releaseNotes;
    public String packageMd5;
    public int versionCode;

    /**
     * Parses version as a whole, with no dot removal, so "12" with input 11 gives true, while
     * "1.2" fails to parse and gives false.
     */
    public boolean isUpdate(int version){
        if(version < 0)return false;
        boolean update = false;
        try {
            int num =  Integer.parseInt(this.version);
            update = num > version;
        } catch (Exception ignored){}
        return update;
    }
}
