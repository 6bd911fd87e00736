package torvivik.voicecalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * The app's store over the default SharedPreferences; a list is kept as one JSON array, so any
 * text comes back exactly as it was put.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns a new mutable list, empty when nothing is stored under the key.
     */
    public ArrayList<String> getListString(String key) {
        ArrayList<String> list = new ArrayList<String>();
        try {
            // A missing key reads as "[]" and gives an empty list. A stored value that is not a
            // JSON array also gives an empty list, with only the error printed.
            JSONArray array = new JSONArray(preferences.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void putListString(String key, ArrayList<String> stringList) {
        // apply() writes to disk in the background, but a later read in this process sees the new
        // list at once.
        preferences.edit().putString(key, new JSONArray(stringList).toString()).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
