/*
 * Static helpers used across the app, most reading text through StartupApp.getResources2(). They
 * reorder server date strings for display and read or write single strings in named private
 * SharedPreferences. They also build fixed region and animal lists of CategoryData, which
 * getRegionName and selectCategory look up by id. shareApp and checkForUpdates send the same
 * getVersion request through ApiClient and leave the result to ShareAppCallback or
 * UpdateCheckCallback; the latter uses compareVersions and createSnackbar.
 */
package tm.malbazar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.api.ApiClient;
import tm.malbazar.R;
import tm.malbazar.models.CategoryData;
import tm.malbazar.startup.StartupApp;

public class AppUtils {

    /**
     * The context must be an Activity: it is cast to one to find the content root the snackbar
     * attaches to, and any other context throws ClassCastException. The action label comes from a
     * string resource, and the click goes to a SnackbarActionListener bound to that activity.
     */
    public static Snackbar createSnackbar(Context context, String message, Boolean indefinite) {
        Activity activity = (Activity) context;
        // indefinite must not be null, since unboxing null throws.
        final int mDuration = indefinite ? Snackbar.LENGTH_INDEFINITE : 6500;
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, mDuration);
        snackbar.setAction(StartupApp.getResources2().getString(R.string.hazir_tazele), new SnackbarActionListener(activity));
        return snackbar;
    }


    /**
     * Scans the whole freshly built list without stopping early, so a duplicate id would return
     * the last match. An unknown id returns the empty string, and 0 returns the placeholder prompt
     * text.
     */
    public static String getRegionName(int cat_id) {
        List<CategoryData> categories = getWelayatCategories();
        String cat_name = "";
        for (int i = 0; i < categories.size(); i++) {
            if (cat_id == categories.get(i).getCat_id()) {
                cat_name = categories.get(i).getCat_name();
            }
        }
        return cat_name;
    }

    /**
     * Expects a date of three '-'-separated fields, one space, then a time of at least two
     * ':'-separated fields; shorter input throws ArrayIndexOutOfBoundsException. The date fields
     * are reversed and joined with dots, and only hours and minutes are kept, so seconds are
     * dropped.
     */
    public static String formatDateTime(String _dateTime) {
        SimpleDateFormat currDateTime = new SimpleDateFormat("dd.MM.yyyy");
        String[] adtimeArray = _dateTime.split(" ");
        String[] adDate = adtimeArray[0].split("-");
        String[] adTime = adtimeArray[1].split(":");

        _dateTime = adDate[2] + "." + adDate[1] + "." + adDate[0];

        // This is a text comparison with today formatted as dd.MM.yyyy, so it matches only
        // zero-padded input. On a match the date is replaced by the R.string.sugun text before the
        // time.
        if (_dateTime.equals(currDateTime.format(new Date()))) {
            _dateTime = StartupApp.getResources2().getString(R.string.sugun) + " " + adTime[0] + ":" + adTime[1];
        } else {
            _dateTime = _dateTime + " " + adTime[0] + ":" + adTime[1];
        }

        return _dateTime;
    }

    /**
     * Same reordering as formatDateTime; the time after the first space is ignored.
     */
    public static String formatDateOnly(String _dateTime) {
        SimpleDateFormat currDateTime = new SimpleDateFormat("dd.MM.yyyy");
        String[] adtimeArray = _dateTime.split(" ");
        String[] adDate = adtimeArray[0].split("-");

        _dateTime = adDate[2] + "." + adDate[1] + "." + adDate[0];

        return _dateTime;
    }

    /**
     * Returns "notfound" both for a null context and for a missing key, so callers cannot tell the
     * two apart.
     */
    public static String getPreference(String file_name, String key, Context context) {
        String pref_value = "notfound";
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
            pref_value = prefs.getString(key, "notfound");
        }
        return pref_value;
    }

    /**
     * Builds a new list on every call with text read from resources at that moment. Index 0 is a
     * prompt with id 0, followed by regions with ids 1 to 6.
     */
    public static ArrayList<CategoryData> getWelayatCategories() {
        ArrayList<CategoryData> categories = new ArrayList<>();

        categories.add(new CategoryData("---- " + StartupApp.getResources2().getString(R.string.welayat_saylan) + " ----", 0));
        // Literals 01 to 07 are octal in Java but equal decimal 1 to 7; a leading zero before 8 or
        // 9 would not compile.
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.asgabat_saheri), 01));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.ahal_welayaty), 02));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.balkan_welayaty), 03));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.dasoguz_welayaty), 04));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.lebap_welayaty), 05));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.mary_welayaty), 06));

        return categories;
    }

    /**
     * A true top_element puts a prompt with id 0 at index 0; without it the list starts at id 1,
     * so positions shift by one. A null argument throws on unboxing.
     */
    public static ArrayList<CategoryData> getAnimalCategories(Boolean top_element) {
        ArrayList<CategoryData> categories = new ArrayList<>();

        if (top_element) {
            categories.add(new CategoryData("----- " + StartupApp.getResources2().getString(R.string.kategoriya_saylan) + " -----", 0, null));
        }

        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.duye), 01));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.sygyr), 02));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.okuz), 03));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.goyun), 04));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.geci), 05));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.at), 06));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.esek), 07));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.towsan), 8));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.it), 9));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.pisik), 10));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.donuz), 11));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.towuk), 12));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.ordek), 13));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.gaz), 14));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.indyuk), 15));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.bedene), 16));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.kepderi), 17));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.sulgun), 18));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.kakilik), 19));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.tawusgus), 20));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.induatka), 21));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.sesarka), 22));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.iymler), 23));
        categories.add(new CategoryData(StartupApp.getResources2().getString(R.string.basgalar), 24));

        return categories;
    }

    /**
     * Only queues the request; the share intent is started later by ShareAppCallback, and a failed
     * request does nothing.
     */
    public static void shareApp(Activity activity) {
        ApiClient.getService().getVersion().enqueue(new ShareAppCallback(activity));
    }

    public static void checkForUpdates(Context context) {
        ApiClient.getService().getVersion().enqueue(new UpdateCheckCallback(context));
    }

    /**
     * Compares two version names part by part as numbers, a missing part counting as 0: "2" is newer
     * than "1.0", and "1.10" than "1.9.5". Below 0, equal or above 0, as first is older, the same or
     * newer. A part that is not a number throws NumberFormatException.
     */
    public static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\."), secondParts = second.split("\\.");
        // Runs to the longer part count. For "1.2" against "1.2.0", the third step compares 0 with
        // 0 and the result is 0, so trailing zeros never make a version newer.
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int a = i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0;
            int b = i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0;
            if (a != b) {
                return Integer.compare(a, b);
            }
        }
        return 0;
    }

    /**
     * Every adapter item is cast to CategoryData. The loop does not stop at a match, so the last
     * matching position stays selected, and an unmatched id leaves the selection unchanged.
     */
    public static void selectCategory(Spinner kategoriya_list, int cat_id) {
        SpinnerAdapter adapter = kategoriya_list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((CategoryData) adapter.getItem(i)).getCat_id() == cat_id) {
                kategoriya_list.setSelection(i);
            }
        }
    }

    /**
     * apply() updates memory at once and writes to disk in the background; a null context skips
     * the write silently.
     */
    public static void savePreference(String file_name, String key, String pref_value, Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(file_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, pref_value);
            editor.apply();
        }
    }

    public static String getUserAgent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return WebSettings.getDefaultUserAgent(context);
        } else {
            // Before API 17 a WebSettings constructor taking a Context and a WebView is reached by
            // reflection with a null WebView. The accessible flag is reset in finally even when
            // the call throws, and any failure falls back to building a real WebView.
            try {
                Constructor<WebSettings> constructor = null;
                constructor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                constructor.setAccessible(true);
                try {
                    WebSettings settings = constructor.newInstance(context, null);
                    return settings.getUserAgentString();
                } finally {
                    constructor.setAccessible(false);
                }
            } catch (Exception e) {
                return new WebView(context).getSettings().getUserAgentString();
            }
        }
    }

    /**
     * The user agent is computed on the calling thread before the request is queued, and
     * NoOpCallback drops the reply and any failure.
     */
    public static void sendClientInfo(Context context) {
        ApiClient.getService().getClientInfo(getUserAgent(context)).enqueue(new NoOpCallback());
    }
}
