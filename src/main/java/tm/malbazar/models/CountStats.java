/*
 * Plain mutable holder for four string values set through the constructor, each with its own
 * getter and setter. Nothing is parsed or checked, so a null argument is stored and returned as
 * null.
 */
package tm.malbazar.models;

public class CountStats {
    /**
     * These are kept as strings rather than numbers, so a caller that needs arithmetic must parse
     * them and handle non-numeric text itself.
     */
    private String buguntekil,toplamtekil, buguncogul,toplamcogul;

    public CountStats(String buguntekil, String toplamtekil, String buguncogul, String toplamcogul) {
        this.buguntekil = buguntekil;
        this.toplamtekil = toplamtekil;
        this.buguncogul = buguncogul;
        this.toplamcogul = toplamcogul;
    }

    public String getBuguncogul() {
        return buguncogul;
    }

    public String getBuguntekil() {
        return buguntekil;
    }

    public String getToplamcogul() {
        return toplamcogul;
    }

    public String getToplamtekil() {
        return toplamtekil;
    }

    public void setBuguncogul(String buguncogul) {
        this.buguncogul = buguncogul;
    }

    public void setBuguntekil(String buguntekil) {
        this.buguntekil = buguntekil;
    }

    public void setToplamcogul(String toplamcogul) {
        this.toplamcogul = toplamcogul;
    }

    public void setToplamtekil(String toplamtekil) {
        this.toplamtekil = toplamtekil;
    }
}
