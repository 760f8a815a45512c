package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.library.light.func.lightmessenger.ggao.PromoApp;

import java.util.HashSet;
import java.util.Set;

/**
 * A named SharedPreferences file. The file is looked up on each call, so instances may be made
 * before the application context is set.
 */
public class GroupSettings {
    private final String name;

    public GroupSettings(String name) {
        this.name = name;
    }

    /**
     * Called on every read and write; Android keeps one instance per file name, so this is a
     * lookup, not a reread.
     */
    public SharedPreferences getPrefs() {
        // PromoApp.context must be set by the first read or write.
        return PromoApp.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // apply() updates the in-memory values at once, so a read right after sees the write.

    public int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getPrefs().edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * The returned set belongs to SharedPreferences and must not be changed in place.
     */
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return getPrefs().getStringSet(key, defValues);
    }

    public void putStringSet(String key, Set<String> values) {
        // A copy, so later changes to the caller's set don't alter the stored one.
        getPrefs().edit().putStringSet(key, new HashSet<>(values)).apply();
    }

    public void remove(String key) {
        getPrefs().edit().remove(key).apply();
    }

    public void clear() {
        // Empties the whole file, not only the keys this class wrote.
        getPrefs().edit().clear().apply();
    }
}
