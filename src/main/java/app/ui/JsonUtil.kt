package app.ui

import gi.a_2
import os.h_2
import os.w_2
import java.lang.reflect.Type

object JsonUtil {

    val moshi = w_2.c_2().i() // Moshi 实例，只初始化一次

    /// 方式一：直接序列化对象
    inline fun <reified T> toJson(obj: T): String {
        // The anonymous subclass keeps the reified type, generic arguments included, so the
        // adapter matches T exactly.
        val adapter = moshi.d<T>(object : a_2<T>() {}.h())
        // A null result becomes an empty string, never null.
        return adapter.toJson(obj) ?: ""
    }

    /// 方式二：传入 JSON 字符串，按泛型类型返回对象
    inline fun <reified T> fromJson2(json: String?): T? {
        // Null input returns null without creating an adapter.
        return json?.let {
            val adapter = moshi.d<T>(object : a_2<T>() {}.h())
            adapter.fromJson(it)
        }
    }

    /// 方式三：传入字符串 + Type，通用反序列化
    fun <T> fromJsonWithType(json: String?, type: Type): T? {
        return json?.let {
            val adapter = moshi.d<T>(type)
            adapter.fromJson(it)
        }
    }

    /// 方式四：仅获取 Moshi JsonAdapter，不执行解析
    inline fun <reified T> getTypeAdapter(): h_2<T> {
        return moshi.d(object : a_2<T>() {}.h())
    }

    /// 方式五：通过 Type 获取 Moshi JsonAdapter
    fun <T> getAdapter(type: Type): h_2<T> {
        return moshi.d<T>(type)
    }
}
