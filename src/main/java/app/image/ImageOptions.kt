/*
 * Built with defaults() and then chained through size and transform, each of which returns the
 * same instance. The placeholder and error getters always return the not-set values, so only the
 * transformation and the size can be set.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Transformation

/**
 * What GlideUtils applies to one load: a transformation and a fixed size. -1 (and null) mean "not
 * set"; GlideUtils skips those.
 */
class ImageOptions private constructor() {
    private var transformation: Transformation<Bitmap>? = null
    private var width = -1
    private var height = -1

    companion object {
        @JvmStatic
        fun defaults(): ImageOptions = ImageOptions()
    }

    /** A square of size pixels. */
    fun size(size: Int): ImageOptions = apply {
        // For example, size(120) gives width 120 and height 120, replacing the -1 defaults.
        width = size
        height = size
    }

    fun transform(transformation: Transformation<Bitmap>): ImageOptions = apply {
        this.transformation = transformation
    }

    fun placeholder(): Drawable? = null

    fun placeholderRes(): Int = -1

    fun errorRes(): Int = -1

    fun transformation(): Transformation<Bitmap>? = transformation

    fun width(): Int = width

    fun height(): Int = height
}
