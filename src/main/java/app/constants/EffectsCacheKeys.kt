/*
 * Holds the string key EFFECTS_CACHE_KEY, which is the same as its own name.
 */
package app.constants

object EffectsCacheKeys {
    /** 特效缓存键 */
    const val EFFECTS_CACHE_KEY = "EFFECTS_CACHE_KEY"
}
