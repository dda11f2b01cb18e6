/*
 * Stores and reads key-value settings in one private SharedPreferences file named by TAG, through
 * static methods that Java can also call. The file is opened from BaseApplication.instance when
 * the companion is first used. Getters return the given default when a key is absent. Plain put
 * methods write synchronously with commit, while the Async ones queue the write with apply.
 */
package app.ui

import android.content.Context
import android.content.SharedPreferences
import com.garrovia.chat.common.base.BaseApplication
import kotlin.jvm.JvmStatic

class SpUtil {
	companion object {
		/**
		 * initPreferences assigns this field itself and also returns it, so the initializer stores
		 * the same object twice; the private setter leaves initPreferences as the only way to
		 * switch files later.
		 */
		var preferences: SharedPreferences = initPreferences(BaseApplication.instance)
			private set
		private const val TAG = "SPUtil"

		fun getTag(): String = TAG

		@JvmStatic
		fun getString(key: String?, defaultValue: String?): String? {
			return preferences.getString(key, defaultValue)
		}

		@JvmStatic
		fun getLong(key: String?, defaultValue: Long): Long {
			return preferences.getLong(key, defaultValue)
		}

		@JvmStatic
		fun getFloat(key: String?, defaultValue: Float): Float {
			return preferences.getFloat(key, defaultValue)
		}

		@JvmStatic
		fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
			return preferences.getBoolean(key, defaultValue)
		}

		@JvmStatic
		fun getInt(key: String?, defaultValue: Int): Int {
			return preferences.getInt(key, defaultValue)
		}

		@JvmStatic
		fun initPreferences(mContext: Context): SharedPreferences {
			// Calling this again with another context reopens the same named file and replaces the
			// shared instance.
			preferences = mContext.getSharedPreferences(getTag(), Context.MODE_PRIVATE)
			return preferences
		}

		@JvmStatic
		fun putFloat(key: String?, value: Float) {
			// commit blocks until the value is written, and its success flag is dropped.
			preferences.edit().putFloat(key, value).commit()
		}


		@JvmStatic
		fun putInt(key: String?, value: Int) {
			preferences.edit().putInt(key, value).commit()
		}

		@JvmStatic
		fun putIntAsync(key: String?, value: Int) =
			preferences.edit().putInt(key, value).apply()

		@JvmStatic
		fun putLong(key: String?, value: Long) {
			preferences.edit().putLong(key, value).commit()
		}

		@JvmStatic
		fun putString(key: String?, value: String?) {
			preferences.edit().putString(key, value).commit()
		}

		@JvmStatic
		fun putStringAsync(key: String?, value: String?) {
			preferences.edit().putString(key, value).apply()
		}

		@JvmStatic
		fun putBoolean(key: String?, value: Boolean) {
			preferences.edit().putBoolean(key, value).commit()
		}
	}
}
