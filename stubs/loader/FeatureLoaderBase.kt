// Stand-in for the rendering engine's loader of a bundle's features (a native engine, not served by a
// registry): loadFeatures keeps the tag and title and runs the block that sets the features;
// setFeature keeps each one.
package loader

import model.FeaturesData

abstract class FeatureLoaderBase {
    var tag: String? = null
    var title: String? = null
    val features = LinkedHashMap<String, Any?>()

    abstract fun bindFeatures(featuresData: FeaturesData)

    fun loadFeatures(tag: String, title: String, block: () -> Unit) {
        this.tag = tag
        this.title = title
        block()
    }

    fun setFeature(key: String, value: Any?) {
        features[key] = value
    }
}
