/*
 * Computes the target size from the display width and scales with filtering; the input is returned
 * unchanged when nothing needs scaling.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap

/**
 * Scales a gift picture for the gift banner: its width becomes half the screen width, its height
 * follows the picture's own aspect ratio.
 */
object GiftBitmapScaler {

    fun scale(context: Context, bitmap: Bitmap): Bitmap {
        val targetWidth = context.resources.displayMetrics.widthPixels / 2
        if (bitmap.width <= 0 || bitmap.height <= 0 || targetWidth <= 0 || bitmap.width == targetWidth) {
            return bitmap
        }
        // Long arithmetic avoids overflow. A 300×200 picture on a 1080-px screen becomes 540×360,
        // and a 2000×1 strip gets height 1 rather than 0.
        val targetHeight = (bitmap.height.toLong() * targetWidth / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }
}
