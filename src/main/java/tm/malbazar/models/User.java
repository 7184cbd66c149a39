/*
 * Holds one user account as twenty public String fields, which also have getters and setters. One
 * constructor fills every field and the other fills six; nothing is parsed or validated, and any
 * field may be null.
 */
package tm.malbazar.models;

public class User {


    /**
     * The fields are public, so callers can read or assign them directly without the setters. Both
     * paths reach the same storage, and no setter does more than assign.
     */
    public String user_id;
    public String md5_id;
    public String surname;
    public String name;
    public String user_name;
    public String user_email;
    public String user_telefon;
    public String user_level;
    public String user_type;
    /**
     * pwd, md5_id and activation_code are stored as plain text like the other fields; this class
     * applies no transformation to them.
     */
    public String pwd;
    public String address;
    public String region_id;
    /**
     * The three date fields are Strings with no enforced format, so comparing or ordering by date
     * is left to callers.
     */
    public String register_date;
    public String update_date;
    public String user_ip;
    /**
     * This class defines no allowed values for girissany, approved or banned; whatever text was
     * passed in comes back unchanged.
     */
    public String girissany;
    public String approved;
    public String activation_code;
    public String banned;
    public String approved_date;


    /**
     * Takes all twenty values in field order. Because every parameter is a String, swapped
     * arguments compile and land in the wrong fields.
     */
    public User(String user_id, String md5_id, String surname, String name, String user_name, String user_email,
                String user_telefon, String user_level, String user_type, String pwd, String address,
                String region_id, String register_date, String update_date, String user_ip, String girissany,
                String approved, String activation_code, String banned, String approved_date) {
        this.user_id = user_id;
        this.md5_id = md5_id;
        this.surname = surname;
        this.name = name;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_telefon = user_telefon;
        this.user_level = user_level;
        this.user_type = user_type;
        this.pwd = pwd;
        this.address = address;
        this.region_id = region_id;
        this.register_date = register_date;
        this.update_date = update_date;
        this.user_ip = user_ip;
        this.girissany = girissany;
        this.approved = approved;
        this.activation_code = activation_code;
        this.banned = banned;
        this.approved_date = approved_date;
    }

    /**
     * Sets only user_id, user_name, user_email, user_telefon, user_level and user_type; the other
     * fourteen fields stay null. Example: new User("7","a","b","c","d","e").getSurname() returns
     * null, so callers must check before using such fields.
     */
    public User(String user_id, String user_name, String user_email, String user_telefon, String user_level, String user_type) {
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_email = user_email;
        this.user_telefon = user_telefon;
        this.user_level = user_level;
        this.user_type = user_type;
    }

    /**
     * Getters return the stored reference as is; none substitutes a default for null.
     */
    public String getActivation_code() {
        return activation_code;
    }

    public String getAddress() {
        return address;
    }

    public String getApproved() {
        return approved;
    }

    public String getApproved_date() {
        return approved_date;
    }

    public String getBanned() {
        return banned;
    }

    public String getGirissany() {
        return girissany;
    }

    public String getMd5_id() {
        return md5_id;
    }

    public String getName() {
        return name;
    }

    public String getPwd() {
        return pwd;
    }

    public String getRegion_id() {
        return region_id;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getSurname() {
        return surname;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public String getUser_level() {
        return user_level;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_telefon() {
        return user_telefon;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * Setters assign without checks, including null, and change the same public field that direct
     * access reads.
     */
    public void setActivation_code(String activation_code) {
        this.activation_code = activation_code;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    public void setApproved_date(String approved_date) {
        this.approved_date = approved_date;
    }

    public void setBanned(String banned) {
        this.banned = banned;
    }

    public void setGirissany(String girissany) {
        this.girissany = girissany;
    }

    public void setMd5_id(String md5_id) {
        this.md5_id = md5_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_telefon(String user_telefon) {
        this.user_telefon = user_telefon;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
