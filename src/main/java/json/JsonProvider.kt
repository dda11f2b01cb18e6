/*
 * Holds one shared Gson that get returns to every caller, Java callers included.
 */
package json

import com.google.gson.Gson

/** The app's one Gson instance, for storing objects as JSON. */
object JsonProvider {
    private val gson = Gson()

    @JvmStatic
    fun get(): Gson = gson
}
