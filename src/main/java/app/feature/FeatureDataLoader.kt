/*
 * Copies every key and value of a FeaturesData into the loader through setFeature, inside a
 * loadFeatures call opened with the data's tag and title.
 */
package app.feature

import loader.FeatureLoaderBase
import model.FeaturesData

class FeatureDataLoader : FeatureLoaderBase() {
    override fun bindFeatures(featuresData: FeaturesData) {
        loadFeatures(featuresData.getTag(), featuresData.getTitle()) {
            for ((key, value) in featuresData.getFeatures()) {
                putFeature(this, key, value)
            }
        }
    }

    companion object {
        private fun putFeature(featureDataLoader: FeatureDataLoader, k: String, v: Any?) {
            featureDataLoader.setFeature(k, v)
        }
    }
}
