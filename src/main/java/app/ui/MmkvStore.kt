/*
 * Wraps MMKV as a key-value store with three layouts. Most typed get/put pairs hash the key to
 * pick a shard file, so a given key always maps to the same file. The ById variants use a file the
 * caller names. The NoClear methods share one file that shard clearing leaves alone. Objects are
 * stored as JSON text through JsonProvider, and a missing, empty or unparsable entry reads back as
 * null. A value is found only by a read through the same layout with the same key or id it was
 * written with.
 */
package app.ui

import com.tencent.mmkv.MMKV
import json.JsonProvider
import java.lang.reflect.Type
import java.util.LinkedHashSet

object MmkvStore {

    const val TAG = "MMKVUtil"
    /**
     * This is the divisor for key.hashCode() in getMmkvByKey. Changing it moves keys to other
     * shard files, so values written before the change are no longer found.
     */
    const val MAX_SHARDS = 200
    const val SHARD_PREFIX = "MMKV_KEY_"
    const val PRIVATE_ID = "MMKV_PRIVATE"

    @Volatile
    var cachedImportFlag: Boolean? = null   // 仅缓存 hasImportSharePreference

    //--------------------- 基础存取 ---------------------
    fun getMmkvByKey(key: String): MMKV =
        MMKV.mmkvWithID(
            shardName(key.hashCode() % MAX_SHARDS, SHARD_PREFIX),
            MMKV.MULTI_PROCESS_MODE
        )

    fun getMmkvById(id: String): MMKV =
        MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE)

    /**
     * Because hashCode() can be negative, getMmkvByKey's remainder runs from -199 to 199. For
     * example, a key hashing to -405 goes to MMKV_KEY_-5, and one hashing to 1234 goes to
     * MMKV_KEY_34.
     */
    fun shardName(i: Int, mmkvFilePrefix: String) = "$mmkvFilePrefix$i"

    //==================== cache ====================
    fun isSharePreferenceImported(): Boolean {
        cachedImportFlag?.let { return it }
        val imported = MMKV.mmkvWithID(PRIVATE_ID).getBoolean("hasImportSharePreference", false)
        cachedImportFlag = imported
        return imported
    }

    /**
     * This empties the whole file named by id, not a single key.
     */
    fun clearById(id: String?) {
        MMKV.mmkvWithID(id).clear()
    }

    fun containsKey(key: String): Boolean = getMmkvByKey(key).contains(key)

    fun containsKeyById(id: String, key: String?): Boolean =
        getMmkvById(id).contains(key)

    /**
     * Always returns an empty map; nothing is collected from any shard or ById file.
     */
    fun getAllCached(): Map<String, Any> = emptyMap()

    fun getBoolean2(key: String, defaultValue: Boolean): Boolean =
        getMmkvByKey(key).getBoolean(key, defaultValue)

    fun getBooleanById(id: String, key: String?, defaultValue: Boolean): Boolean =
        getMmkvById(id).getBoolean(key, defaultValue)

    fun getFloat2(key: String, defaultValue: Float): Float =
        getMmkvByKey(key).getFloat(key, defaultValue)

    fun getFloatById(id: String, key: String?, defaultValue: Float): Float =
        getMmkvById(id).getFloat(key, defaultValue)

    //==================== no_clear ====================
    fun getNoClearStore(key: String): MMKV =
        MMKV.mmkvWithID("noClearCache", MMKV.MULTI_PROCESS_MODE)

    /* ---------------- 无清理版本 ---------------- */
    fun putNoClearObject(key: String, value: Any?) {
        // The key argument does not choose the file: getNoClearStore returns the single
        // noClearCache store for every key, so all no-clear keys share one namespace.
        getNoClearStore(key).putString(key, JsonProvider.get().toJson(value))
    }

    inline fun <reified T : Any> getNoClearObject(key: String): T? =
        getNoClearObjectOfType(key, T::class.java)

    fun <T : Any> getNoClearObjectOfType(key: String, clazz: Class<T>?): T? {
        // It reads with an empty-string default, so a missing key and a stored empty string both
        // give null. A parse failure also gives null, so callers cannot tell the three cases
        // apart.
        val json = getNoClearString(key, "")
        return if (json.isNullOrEmpty()) null
        else try {
            JsonProvider.get().fromJson(json, clazz)
        } catch (e: Exception) {
            null
        }
    }

    fun getNoClearString(key: String, s: String?): String? =
        getNoClearStore(key).getString(key, s)

    fun getInt2(key: String, defaultValue: Int): Int =
        getMmkvByKey(key).getInt(key, defaultValue)

    fun getIntById(id: String, key: String?, defaultValue: Int): Int =
        getMmkvById(id).getInt(key, defaultValue)

    fun getLong2(key: String, defaultValue: Long): Long =
        getMmkvByKey(key).getLong(key, defaultValue)

    fun getLongById(id: String, key: String?, defaultValue: Long): Long =
        getMmkvById(id).getLong(key, defaultValue)

    inline fun <reified T : Any> getObject(key: String): T? = getObjectOfType(key, T::class.java)

    fun <T : Any> getObjectOfType(key: String, clazz: Class<T>?): T? {
        val json = getString2(key, "")
        return if (json.isNullOrEmpty()) null
        else try { JsonProvider.get().fromJson(json, clazz) } catch (e: Exception) { null }
    }

    fun <T : Any> getObjectByIdOfType(id: String, key: String?, clazz: Class<T>?): T? {
        val json = getStringById(id, key, "")
        return if (json.isNullOrEmpty()) null
        else try { JsonProvider.get().fromJson(json, clazz) } catch (e: Exception) { null }
    }

    /**
     * The cast to T is unchecked because of erasure. A value parsed into some other type passes
     * here and only fails where the caller uses it as T, outside this try.
     */
    fun <T : Any> getObjectByIdOfGenericType(id: String, key: String?, type: Type?): T? {
        val json = getStringById(id, key, "")
        return if (json.isNullOrEmpty()) null
        else try { JsonProvider.get().fromJson<Any>(json, type) as T } catch (e: Exception) { null }
    }

    fun getString(key: String, defaultValue: String?): String? = getString2(key, defaultValue)

    fun getString2(key: String, defaultValue: String?): String? =
        getMmkvByKey(key).getString(key, defaultValue)

    fun getStringById(id: String, key: String?, defaultValue: String?): String? =
        getMmkvById(id).getString(key, defaultValue)

    fun getStringSetById(id: String, key: String?, defaultValue: MutableSet<String>?): MutableSet<String>? =
        getMmkvById(id).getStringSet(key, defaultValue)

    /**
     * Unlike getStringSetById, this decodes through decodeStringSet and asks for a LinkedHashSet,
     * so the returned set is of that class.
     */
    fun getStringSet2(key: String, defaultValue: MutableSet<String>?): MutableSet<String>? =
        getMmkvByKey(key).decodeStringSet(key, defaultValue, LinkedHashSet::class.java)

    fun putBoolean2(key: String, value: Boolean) {
        getMmkvByKey(key).putBoolean(key, value)
    }

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    fun putBooleanById(id: String, key: String?, value: Boolean) {
        getMmkvById(id).putBoolean(key, value)
    }

    fun putFloat2(key: String, value: Float) {
        getMmkvByKey(key).putFloat(key, value)
    }

    fun putFloatById(id: String, key: String?, value: Float) {
        getMmkvById(id).putFloat(key, value)
    }

    fun putInt2(key: String, value: Int) {
        getMmkvByKey(key).putInt(key, value)
    }

    fun putIntById(id: String, key: String?, value: Int) {
        getMmkvById(id).putInt(key, value)
    }

    fun putLong2(key: String, value: Long) {
        getMmkvByKey(key).putLong(key, value)
    }

    fun putLong(key: String, value: Long) = putLong2(key, value)

    fun putLongById(id: String, key: String?, value: Long) {
        getMmkvById(id).putLong(key, value)
    }

    fun putObject(key: String, value: Any?) {
        // The JSON goes into the key's shard, so getObject or getObjectOfType with the same key
        // reads it back, while getObjectByIdOfType does not find it.
        getMmkvByKey(key).putString(key, JsonProvider.get().toJson(value))
    }

    fun putObjectById(id: String, key: String?, value: Any?) {
        getMmkvById(id).putString(key, JsonProvider.get().toJson(value))
    }

    fun putString2(key: String, value: String?) {
        getMmkvByKey(key).putString(key, value)
    }

    fun putStringById(id: String, key: String?, value: String?) {
        getMmkvById(id).putString(key, value)
    }

    fun putStringSetById(id: String, key: String?, value: MutableSet<String>?) {
        getMmkvById(id).putStringSet(key, value)
    }

    fun putStringSet2(key: String, value: MutableSet<String>?) {
        getMmkvByKey(key).putStringSet(key, value)
    }

    fun remove2(key: String) {
        getMmkvByKey(key).remove(key)
    }

    fun removeById(id: String, key: String?) {
        getMmkvById(id).remove(key)
    }

    /**
     * Clears shard files 1-MAX_SHARDS to MAX_SHARDS-1 by name; ById files and the no-clear file are
     * untouched.
     */
    fun clearAllShards() =
        (1 - MAX_SHARDS until MAX_SHARDS).forEach { MMKV.mmkvWithID(shardName(it, SHARD_PREFIX)).clear() }

}
