/*
 * Holds one main category as strings: an id, names in three languages, an icon value, a
 * bildiris_sany value and an erased value, with a getter and setter for each. No field is parsed
 * or validated, so even the id and the erased value arrive and leave as raw text.
 */
package tm.malbazar.models;

public class MainCategory {

    private String main_cat_id,main_cat_name_tm,main_cat_name_en,main_cat_name_ru,icon,bildiris_sany, erased;

    public String getBildiris_sany() {
        return bildiris_sany;
    }

    /**
     * The _ru name comes before the _en name here, unlike the field declaration order. Each is
     * stored in its matching field by name, so callers must pass the _ru name third and the _en
     * name fourth.
     */
    public MainCategory(String main_cat_id, String main_cat_name_tm, String main_cat_name_ru,String main_cat_name_en, String icon, String bildiris_sany, String erased) {
        this.main_cat_id = main_cat_id;
        this.main_cat_name_tm = main_cat_name_tm;
        this.main_cat_name_en = main_cat_name_en;
        this.main_cat_name_ru = main_cat_name_ru;
        this.icon = icon;
        this.bildiris_sany = bildiris_sany;
        this.erased = erased;
    }


    public String getErased() {
        return erased;
    }

    public String getIcon() {
        return icon;
    }

    public String getMain_cat_id() {
        return main_cat_id;
    }

    public String getMain_cat_name_en() {
        return main_cat_name_en;
    }

    public String getMain_cat_name_ru() {
        return main_cat_name_ru;
    }

    public String getMain_cat_name_tm() {
        return main_cat_name_tm;
    }

    public void setBildiris_sany(String bildiris_sany) {
        this.bildiris_sany = bildiris_sany;
    }

    public void setErased(String erased) {
        this.erased = erased;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMain_cat_id(String main_cat_id) {
        this.main_cat_id = main_cat_id;
    }

    public void setMain_cat_name_en(String main_cat_name_en) {
        this.main_cat_name_en = main_cat_name_en;
    }

    public void setMain_cat_name_ru(String main_cat_name_ru) {
        this.main_cat_name_ru = main_cat_name_ru;
    }

    public void setMain_cat_name_tm(String main_cat_name_tm) {
        this.main_cat_name_tm = main_cat_name_tm;
    }

}
