// Stand-in for the rendering engine's environment (a native engine, not served by a registry): the
// one instance that hands the controls their repository and drawable cache.
package mapping

import data.Repository
import qb.DrawableCache

class AppEnvironment {
    private val repository = Repository()
    private val drawableCache = DrawableCache()

    fun getRepository() = repository
    fun drawableCache() = drawableCache

    companion object {
        private val instance = AppEnvironment()
        fun getInstance() = instance
    }
}
