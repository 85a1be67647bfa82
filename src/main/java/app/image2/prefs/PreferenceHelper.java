package app.image2.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    /**
     * The app's private preferences file of the given name.
     */
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
