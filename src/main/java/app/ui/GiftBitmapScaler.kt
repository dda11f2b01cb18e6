package app.ui

import android.content.Context
import android.graphics.Bitmap

/** Fits a gift image into the banner: at most 60% of the screen width, aspect kept, never enlarged. */
object GiftBitmapScaler {
    fun scale(context: Context, bitmap: Bitmap): Bitmap {
        val maxWidth = (context.resources.displayMetrics.widthPixels * 0.6f).toInt()
        if (bitmap.width <= maxWidth || bitmap.width == 0) return bitmap
        val height = (bitmap.height.toLong() * maxWidth / bitmap.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true)
    }
}
