/*
 * Links an image name to an ad id and an image id, all held as Strings. With the no-argument
 * constructor every field starts null until the setters fill it.
 */
package tm.malbazar.models;

public class AdImage {

    private String ads_image_id;
    private String image_name;
    private String ads_id;

    public AdImage() {

    }


    /**
     * Arguments follow field order, with ads_image_id first and ads_id last. All three are
     * Strings, so swapping two of them still compiles.
     */
    public AdImage(String ads_image_id, String image_name, String ads_id) {
        this.ads_image_id = ads_image_id;
        this.image_name = image_name;
        this.ads_id = ads_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public String getAds_image_id() {
        return ads_image_id;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public void setAds_image_id(String ads_image_id) {
        this.ads_image_id = ads_image_id;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
