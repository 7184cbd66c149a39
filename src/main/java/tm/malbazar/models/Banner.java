/*
 * Holds one banner's id, name and erased value as three Strings. They are set together by the
 * constructor and changed afterwards only through the setters.
 */
package tm.malbazar.models;

public class Banner {

    private String bannerid;
    private String bannername;
    /**
     * erased is text with no allowed values defined in this class, and it is returned exactly as
     * stored.
     */
    private String erased;

    public Banner(String bannerid, String bannername, String erased) {
        this.bannerid = bannerid;
        this.bannername = bannername;
        this.erased = erased;
    }

    public String getBannerid() {
        return bannerid;
    }

    public String getBannername() {
        return bannername;
    }

    public String getErased() {
        return erased;
    }

    public void setBannerid(String bannerid) {
        this.bannerid = bannerid;
    }

    public void setBannername(String bannername) {
        this.bannername = bannername;
    }

    public void setErased(String erased) {
        this.erased = erased;
    }
}
