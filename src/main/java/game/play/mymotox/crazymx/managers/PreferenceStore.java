/*
 * Wraps the app's default SharedPreferences in a lazily created singleton that stores and reads
 * values by key, choosing the typed accessor at run time. init must run once with a Context before
 * putValue or getValue, because both use the preferences object it assigns. putValue picks the
 * editor method from the value's class and commits at once. getValue picks the getter from the
 * class of the default it is given.
 */
package game.play.mymotox.crazymx.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceStore {
	
	private static PreferenceStore instance = null;
	
	private SharedPreferences prefs = null;
	
	public static PreferenceStore getInstance() {
		if (instance == null) {
			instance = new PreferenceStore();
		}
		return instance;
	}
	
	public void init(Context context) {
		
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		
	}
	
	/**
	 * A value of any other type, or null, matches no branch, so nothing is written for the key,
	 * though the commit still runs.
	 */
	public void putValue(String key, Object value) {
		
		SharedPreferences.Editor editor = prefs.edit();
		
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean)value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer)value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float)value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long)value);
		} else if (value instanceof String) {
			editor.putString(key, (String)value);
		}
		
		// commit writes synchronously, so a getValue right after this call reads the new value.
		editor.commit();
	}
	
	public Object getValue(String key, Object defValue) {
		
		// unsupported types are handed back unchanged
		Object value = defValue;
		
		if (defValue instanceof Boolean) {
			value = prefs.getBoolean(key, (Boolean)defValue);
		} else if (defValue instanceof Integer) {
			value = prefs.getInt(key, (Integer)defValue);
		} else if (defValue instanceof Float) {
			value = prefs.getFloat(key, (Float)defValue);
		} else if (defValue instanceof Long) {
			value = prefs.getLong(key, (Long)defValue);
		} else if (defValue instanceof String) {
			value = prefs.getString(key, (String)defValue);
		}
		
		return value;
	}
	

}
