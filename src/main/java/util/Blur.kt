package util

import android.graphics.Bitmap
import jp.wasabeef.glide.transformations.internal.FastBlur

/**
 * A blurred copy of source: scaled down by sampling (1 = full size), then blurred with radius
 * (pixels of the scaled copy). Null when source is null.
 */
fun blur(source: Bitmap?, radius: Int, sampling: Int): Bitmap? {
    if (source == null) return null
    val scale = sampling.coerceAtLeast(1)
    val width = (source.width / scale).coerceAtLeast(1)
    val height = (source.height / scale).coerceAtLeast(1)
    val scaled = Bitmap.createScaledBitmap(source, width, height, true)
    return FastBlur.blur(scaled, radius.coerceAtLeast(1), scaled !== source)
}
