/*
 * Stores five strings, curr, desp, latest, ota_progress and ota_status, behind plain getters and
 * setters with no parsing or validation, and prints them all in toString.
 */
package evnevia.iot.entity;

public class CMVersion {
    private String curr;
    private String desp;
    private String latest;
    /**
     * Progress is held as a String, so callers must parse it themselves before any numeric use.
     */
    private String ota_progress;
    private String ota_status;

    public String getCurr() {
        return curr;
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getLatest() {
        return latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    public String getOta_progress() {
        return ota_progress;
    }

    public void setOta_progress(String ota_progress) {
        this.ota_progress = ota_progress;
    }

    public String getOta_status() {
        return ota_status;
    }

    public void setOta_status(String ota_status) {
        this.ota_status = ota_status;
    }


    /**
     * Prints every field in declaration order, each quoted; StringBuilder appends a null field as
     * the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CMVersion{");
        sb.append("curr='").append(curr).append('\'');
        sb.append(", desp='").append(desp).append('\'');
        sb.append(", latest='").append(latest).append('\'');
        sb.append(", ota_progress='").append(ota_progress).append('\'');
        sb.append(", ota_status='").append(ota_status).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
