/*
 * Wraps one private SharedPreferences file. Loads read the file's current values directly. Saves
 * and removals all go to a single Editor, created on first use and kept for the object's lifetime.
 * The changes stay invisible to loads until commitSync or commitAsync applies them, after which
 * the same editor gathers the next batch.
 */
package app.image2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings in one preferences file. The save and remove calls collect changes in one
 * editor; commitSync writes them at once, commitAsync in the background. Loads read what was
 * last written.
 */
public class ConfigStore {
    public final SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ConfigStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads cannot each create an editor, which would leave one
     * thread's changes out of the commit.
     */
    public synchronized SharedPreferences.Editor getEditor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }

    public String loadStringKey(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public long loadLongKey(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public int loadIntKey(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean loadBooleanKey(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void saveStringKey(String key, String value) {
        getEditor().putString(key, value);
    }

    public void saveLongKey(String key, long value) {
        getEditor().putLong(key, value);
    }

    public void saveIntKey(String key, int value) {
        getEditor().putInt(key, value);
    }

    public void saveBooleanKey(String key, boolean value) {
        getEditor().putBoolean(key, value);
    }

    public void removeKey(String key) {
        getEditor().remove(key);
    }

    /**
     * commit writes to disk on the calling thread and returns whether the write succeeded; apply
     * in commitAsync updates memory at once and writes later, with no result.
     */
    public synchronized boolean commitSync() {
        return getEditor().commit();
    }

    public synchronized void commitAsync() {
        getEditor().apply();
    }
}
