/*
 * Stores an id and three name variants, with the suffixes _tm, _ru and _en, all as Strings. No
 * method picks a variant by locale, so callers choose the getter themselves.
 */
package tm.malbazar.models;

public class LocalizedEntry {

    private String gornus_id;
    private String gornus_name_tm;
    private String gornus_name_ru;
    private String gornus_name_en;

    /**
     * Leaves all four fields null until the setters fill them, so any getter called first returns
     * null.
     */
    public LocalizedEntry() {
    }

    public LocalizedEntry(String gornus_id, String gornus_name_tm, String gornus_name_ru, String gornus_name_en) {
        this.gornus_id = gornus_id;
        this.gornus_name_tm = gornus_name_tm;
        this.gornus_name_ru = gornus_name_ru;
        this.gornus_name_en = gornus_name_en;
    }

    public String getGornus_id() {
        return gornus_id;
    }

    public String getGornus_name_en() {
        return gornus_name_en;
    }

    public String getGornus_name_ru() {
        return gornus_name_ru;
    }

    public String getGornus_name_tm() {
        return gornus_name_tm;
    }

    public void setGornus_id(String gornus_id) {
        this.gornus_id = gornus_id;
    }

    public void setGornus_name_en(String gornus_name_en) {
        this.gornus_name_en = gornus_name_en;
    }

    public void setGornus_name_ru(String gornus_name_ru) {
        this.gornus_name_ru = gornus_name_ru;
    }

    public void setGornus_name_tm(String gornus_name_tm) {
        this.gornus_name_tm = gornus_name_tm;
    }
}
