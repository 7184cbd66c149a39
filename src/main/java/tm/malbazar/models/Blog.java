/*
 * Holds one blog entry as nine String fields, set by a single all-argument constructor and then
 * read or changed through plain getters and setters. Dates, read counts, types and flags all stay
 * as the text passed in; nothing is parsed, validated or derived from another field.
 */
package tm.malbazar.models;

public class Blog {

    private String blog_id;
    private String blog_name;
    private String blog_detail;
    private String blog_date;
    /**
     * blog_img keeps whatever text is given. This class does not turn it into an image, a file or
     * an address.
     */
    private String blog_img;
    private String blog_read;
    private String publish;
    private String blog_type;
    private String erased;

    /**
     * Takes nine Strings in field order. Because all the parameters share one type, a swapped pair
     * such as blog_name and blog_detail compiles and is stored in the wrong fields without any
     * error. There is no no-argument constructor.
     */
    public Blog(String blog_id, String blog_name, String blog_detail, String blog_date, String blog_img, String blog_read,
                String publish, String blog_type, String erased) {
        this.blog_id = blog_id;
        this.blog_name = blog_name;
        this.blog_detail = blog_detail;
        this.blog_date = blog_date;
        this.blog_img = blog_img;
        this.blog_read = blog_read;
        this.publish = publish;
        this.blog_type = blog_type;
        this.erased = erased;
    }

    /**
     * Getters return the stored reference unchanged, so a field built from null stays null and
     * callers must check before use.
     */
    public String getBlog_date() {
        return blog_date;
    }

    public String getBlog_detail() {
        return blog_detail;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public String getBlog_img() {
        return blog_img;
    }

    public String getBlog_name() {
        return blog_name;
    }

    public String getBlog_read() {
        return blog_read;
    }

    public String getBlog_type() {
        return blog_type;
    }

    public String getErased() {
        return erased;
    }

    public String getPublish() {
        return publish;
    }

    public void setBlog_date(String blog_date) {
        this.blog_date = blog_date;
    }

    public void setBlog_detail(String blog_detail) {
        this.blog_detail = blog_detail;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public void setBlog_img(String blog_img) {
        this.blog_img = blog_img;
    }

    public void setBlog_name(String blog_name) {
        this.blog_name = blog_name;
    }

    public void setBlog_read(String blog_read) {
        this.blog_read = blog_read;
    }

    public void setBlog_type(String blog_type) {
        this.blog_type = blog_type;
    }

    public void setErased(String erased) {
        this.erased = erased;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }
}
