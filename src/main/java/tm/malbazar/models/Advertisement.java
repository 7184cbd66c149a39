/*
 * Holds one advertisement as twenty String fields, filled by the single all-argument constructor
 * and then read or changed through plain getters and setters. Nothing is parsed, checked or
 * derived: ids, prices, dates and every other value stay exactly as the text they were given, and
 * any of them may be null.
 */
package tm.malbazar.models;

public class Advertisement {


    /**
     * Ids for the ad, its category, its region and its owner are Strings, so callers that compare
     * them need equals rather than ==.
     */
    private String ads_id;
    private String cat_id;
    private String ads_name;
    private String ads_detail;
    /**
     * ads_price and price_unit are stored apart and never combined here. A caller that sorts or
     * sums prices must parse ads_price itself, and a non-numeric value is not rejected.
     */
    private String ads_price;
    private String price_unit;
    /**
     * Dates have no enforced format, so comparing them as Strings orders them by character rather
     * than by time unless the source text happens to sort that way.
     */
    private String insert_date;
    private String update_date;
    private String ads_mohleti;
    private String region_id;
    private String region_text;
    private String ads_phone;
    private String other_contacts;
    private String user_id;
    private String ads_level;
    /**
     * This class gives no meaning or allowed values to sold, ads_read, publish, imgcount or
     * erased. Whatever text the constructor or a setter receives is returned unchanged.
     */
    private String sold;
    private String ads_read;
    private String publish;
    private String imgcount;
    private String erased;

    /**
     * Takes all twenty values by position, in the same order as the fields. Every parameter is a
     * String, so swapping two arguments compiles and silently stores each value in the other's
     * field. There is no other constructor, so every instance starts from this call.
     */
    public Advertisement(String ads_id, String cat_id, String ads_name, String ads_detail, String ads_price,
                         String price_unit, String insert_date, String update_date, String ads_mohleti, String region_id, String region_text,
                         String ads_phone, String other_contacts, String user_id, String ads_level, String sold, String ads_read,
                         String publish, String imgcount, String erased) {
        this.ads_id = ads_id;
        this.cat_id = cat_id;
        this.ads_name = ads_name;
        this.ads_detail = ads_detail;
        this.ads_price = ads_price;
        this.price_unit = price_unit;
        this.insert_date = insert_date;
        this.update_date = update_date;
        this.ads_mohleti = ads_mohleti;
        this.region_id = region_id;
        this.region_text = region_text;
        this.ads_phone = ads_phone;
        this.other_contacts = other_contacts;
        this.user_id = user_id;
        this.ads_level = ads_level;
        this.sold = sold;
        this.ads_read = ads_read;
        this.publish = publish;
        this.imgcount = imgcount;
        this.erased = erased;
    }

    public String getAds_detail() {
        return ads_detail;
    }

    public String getAds_id() {
        return ads_id;
    }

    public String getAds_level() {
        return ads_level;
    }

    public String getAds_mohleti() {
        return ads_mohleti;
    }

    public String getAds_name() {
        return ads_name;
    }

    public String getAds_phone() {
        return ads_phone;
    }

    public String getAds_price() {
        return ads_price;
    }

    public String getAds_read() {
        return ads_read;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getErased() {
        return erased;
    }

    public String getImgcount() {
        return imgcount;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public String getOther_contacts() {
        return other_contacts;
    }

    public String getPrice_unit() {
        return price_unit;
    }

    public String getPublish() {
        return publish;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_text() {
        return region_text;
    }

    public String getSold() {
        return sold;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters store their argument as is, including null, so a field can be cleared. Nothing keeps
     * related fields in step; for example, changing region_id leaves region_text untouched.
     */
    public void setAds_detail(String ads_detail) {
        this.ads_detail = ads_detail;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public void setAds_level(String ads_level) {
        this.ads_level = ads_level;
    }

    public void setAds_mohleti(String ads_mohleti) {
        this.ads_mohleti = ads_mohleti;
    }

    public void setAds_name(String ads_name) {
        this.ads_name = ads_name;
    }

    public void setAds_phone(String ads_phone) {
        this.ads_phone = ads_phone;
    }

    public void setAds_price(String ads_price) {
        this.ads_price = ads_price;
    }

    public void setAds_read(String ads_read) {
        this.ads_read = ads_read;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public void setErased(String erased) {
        this.erased = erased;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public void setOther_contacts(String other_contacts) {
        this.other_contacts = other_contacts;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegion_text(String region_text) {
        this.region_text = region_text;
    }

    public void setSold(String sold) {
        this.sold = sold;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
