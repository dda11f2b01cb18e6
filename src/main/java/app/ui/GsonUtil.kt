/*
 * Puts one shared Gson behind thin wrappers. The reified String.fromJson uses only T's class, so a
 * generic T such as List<Foo> loses its element type; the Type overload keeps it.
 */
package app.ui

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Type

/** The app's Gson, for socket payloads and log lines. */
class GsonUtil private constructor() {
    val gson = Gson()

    fun toJson(obj: Any?): String {
        return gson.toJson(obj)
    }

    /**
     * A null json string makes Gson return null.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    fun <T> fromJson(json: String?, type: Type): T {
        return gson.fromJson(json, type)
    }

    fun <T> fromJson(json: JsonElement?, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    companion object {
        @JvmStatic
        val instance = GsonUtil()
    }
}

/** This JSON text read as a [T] with the app's Gson. */
inline fun <reified T> String.fromJson(): T? = GsonUtil.instance.fromJson(this, T::class.java)
