/*
 * Holds the ip, senesi and useragent values of one record as three Strings. The constructor sets
 * them and setters can replace them; nothing here parses or validates them.
 */
package tm.malbazar.models;

public class VisitRecord {

    private String ip;
    private String senesi;
    private String useragent;

    /**
     * Arguments follow field order: ip, then senesi, then useragent.
     */
    public VisitRecord(String ip, String senesi, String useragent) {
        this.ip = ip;
        this.senesi = senesi;
        this.useragent = useragent;
    }

    public String getIp() {
        return ip;
    }

    public String getSenesi() {
        return senesi;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setSenesi(String senesi) {
        this.senesi = senesi;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }
}
