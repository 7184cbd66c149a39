/*
 * Holds one version record as four Strings: an id, a name, a description and an active value. The
 * constructor sets them, and getters and setters expose them with no parsing or comparison.
 */
package tm.malbazar.models;

public class AppVersion {

    private String version_history_id;
    /**
     * version_name is plain text, so comparing two names as Strings goes character by character
     * and puts "10" before "9". A caller that orders versions must parse them first.
     */
    private String version_name;
    private String version_desc;
    /**
     * active has no defined true or false values here, so callers must match the exact text they
     * expect.
     */
    private String active;

    public AppVersion(String version_history_id, String version_name, String version_desc, String active) {
        this.version_history_id = version_history_id;
        this.version_name = version_name;
        this.version_desc = version_desc;
        this.active = active;
    }

    public String getActive() {
        return active;
    }

    public String getVersion_desc() {
        return version_desc;
    }

    public String getVersion_history_id() {
        return version_history_id;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setVersion_desc(String version_desc) {
        this.version_desc = version_desc;
    }

    public void setVersion_history_id(String version_history_id) {
        this.version_history_id = version_history_id;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }
}
