// Stand-in for the rendering engine's features of a bundle (a native engine, not served by a
// registry): a tag, a title and the named feature values.
package model

class FeaturesData(private val tag: String, private val title: String, private val features: Map<String, Any?>) {
    fun getTag() = tag
    fun getTitle() = title
    fun getFeatures() = features
}
