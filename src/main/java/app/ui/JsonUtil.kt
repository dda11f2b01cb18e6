package app.ui

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

object JsonUtil {

    val moshi = Moshi.Builder().build() // Moshi 实例，只初始化一次

    private val gson = Gson()

    /** The shared Gson instance (MatchCallManager reads socket JSON with it). */
    fun gson(): Gson = gson

    /// 方式一：直接序列化对象
    inline fun <reified T> toJson(obj: T): String {
        // The anonymous subclass keeps the reified type, generic arguments included, so the
        // adapter matches T exactly.
        val adapter = moshi.adapter<T>(object : TypeToken<T>() {}.type)
        // A null result becomes an empty string, never null.
        return adapter.toJson(obj) ?: ""
    }

    /// 方式二：传入 JSON 字符串，按泛型类型返回对象
    inline fun <reified T> fromJson2(json: String?): T? {
        // Null input returns null without creating an adapter.
        return json?.let {
            val adapter = moshi.adapter<T>(object : TypeToken<T>() {}.type)
            adapter.fromJson(it)
        }
    }

    /// 方式三：传入字符串 + Type，通用反序列化
    fun <T> fromJsonWithType(json: String?, type: Type): T? {
        return json?.let {
            val adapter = moshi.adapter<T>(type)
            adapter.fromJson(it)
        }
    }

    /// 方式四：仅获取 Moshi JsonAdapter，不执行解析
    inline fun <reified T> getTypeAdapter(): JsonAdapter<T> {
        return moshi.adapter(object : TypeToken<T>() {}.type)
    }

    /// 方式五：通过 Type 获取 Moshi JsonAdapter
    fun <T> getAdapter(type: Type): JsonAdapter<T> {
        return moshi.adapter<T>(type)
    }
}
