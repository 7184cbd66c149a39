package tm.malbazar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Date;

import tm.malbazar.models.User;

/**
 * Singleton - Only one instance of this service at a time
 * <p>
 * Manages session of user
 */
public class UserSessionManager {

    private static final String prefname = "UserSession";
    private static final String key_username = "keyusername";
    private static final String key_userid = "keyuserid";
    private static final String key_useremail = "keyuseremail";
    private static final String key_usertelefon = "keyusertelefon";
    private static final String key_userlevel = "keyuserlevel";
    private static final String key_usertype = "keyusertype";

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private static Context context;
    private static UserSessionManager instance;

    private UserSessionManager(Context mContext) {
        context = mContext;
        prefs = context.getSharedPreferences(prefname, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * Returns the singleton instance
     *
     * @param mContext context
     * @return singleton instance
     */
    public static synchronized UserSessionManager getInstance(Context mContext) {
        // Only the first context passed is kept; later arguments are ignored.
        if (instance == null) {
            instance = new UserSessionManager(mContext);
        }
        return instance;
    }

    /**
     * Returns user from storage
     *
     * @return User object having all safe data from server
     */
    public User getUser() {
        String user_id = prefs.getString(key_userid, null);
        String user_email = prefs.getString(key_useremail, null);
        String user_name = prefs.getString(key_username, null);
        String user_telefon = prefs.getString(key_usertelefon, null);
        String user_level = prefs.getString(key_userlevel, null);
        String user_type = prefs.getString(key_usertype, null);

        // Arguments follow the stored keys in order: id, name, email, telefon, level, type.
        return new User(user_id, user_name, user_email, user_telefon, user_level, user_type);
    }

    /**
     * Saves user information into storage
     *
     * @param user user information to be saved
     * @return true/false depending on status
     */
    public boolean saveUser(User user) {
        editor.putString(key_userid, user.getUser_id());
        editor.putString(key_username, user.getName());
        editor.putString(key_useremail, user.getUser_email());
        editor.putString(key_usertelefon, user.getUser_telefon());
        editor.putString(key_userlevel, user.getUser_level());
        editor.putString(key_usertype, user.getUser_type());

        //Set expiration time 3 months from now
        Calendar cal = Calendar.getInstance();
        // Calendar clamps the day, so day 31 plus three months lands on the last day of a shorter
        // month.
        cal.add(Calendar.MONTH, 3);//3 months
        long expires = cal.getTime().getTime(); // expires in 3 months
        // Stored as epoch milliseconds. isSessionValid treats 0 as no session.
        editor.putLong("expires", expires);
        // apply() writes asynchronously, so the returned true says nothing about whether the write
        // reached disk.
        editor.apply();
        return true;
    }

    /**
     * Check if user session expired or not.
     *
     * @return true if session still valid, false otherwise.
     */
    public boolean isSessionValid() {
        final Date now = new Date();
        long expires = prefs.getLong("expires", 0);

        // A missing key (never saved, or cleared) reads as 0 and counts as expired.
        if (expires != 0) {
            Date d = new Date(expires);

            return now.before(d);
        } else {
            return false;
        }
    }

    /**
     * Clear stored user data
     *
     * @return always true.
     */
    public boolean clearSession() {
        // Also removes "expires", so isSessionValid returns false until the next saveUser.
        editor.clear();
        editor.apply();

        return true;
    }

}
