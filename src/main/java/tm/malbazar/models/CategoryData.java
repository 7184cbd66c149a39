/*
 * Holds a category name and int id plus, depending on the constructor used, either an int image or
 * a String icon. No constructor sets both of these.
 */
package tm.malbazar.models;

public class CategoryData {

    private String cat_name;
    private int cat_id;
    /**
     * image is 0 and cat_icon is null unless a constructor or setter fills them, so a category
     * built with only a name and id has neither.
     */
    private int image;
    private String cat_icon;

    public CategoryData(String cat_name, int cat_id) {
        this.cat_name = cat_name;
        this.cat_id = cat_id;
    }

    public CategoryData(String cat_name, int cat_id, int image) {
        this.cat_name = cat_name;
        this.cat_id = cat_id;
        this.image = image;
    }

    /**
     * Example: new CategoryData("Cars", 3, "x.png") gives getCat_icon() "x.png" while getImage()
     * stays 0.
     */
    public CategoryData(String cat_name, int cat_id, String cat_icon) {
        this.cat_name = cat_name;
        this.cat_id = cat_id;
        this.cat_icon = cat_icon;
    }

    public String getCat_icon() {
        return cat_icon;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public int getImage() {
        return image;
    }

    public void setCat_icon(String cat_icon) {
        this.cat_icon = cat_icon;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
