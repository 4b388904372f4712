// Stand-in for the host SDK (com.dorvivia.game): persistent settings in SharedPreferences (value or default first, then key).
package com.dorvivia.game.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvivia.game.Constants;

public class Preferences {
    private static final String NAME = "dorvivia_system";

    private final SharedPreferences mPreferences;

    private Preferences(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    /** The host's system preferences of the running application. */
    public static Preferences system() {
        return new Preferences(Constants.getApplication().getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public String getString(String def, String key) {
        return mPreferences.getString(key, def);
    }

    public void setString(String value, String key) {
        mPreferences.edit().putString(key, value).commit();
    }

    public long getLong(long def, String key) {
        return mPreferences.getLong(key, def);
    }

    public void setLong(long value, String key) {
        mPreferences.edit().putLong(key, value).commit();
    }

    public boolean getBoolean(boolean def, String key) {
        return mPreferences.getBoolean(key, def);
    }

    public void setBoolean(boolean value, String key) {
        mPreferences.edit().putBoolean(key, value).commit();
    }
}
