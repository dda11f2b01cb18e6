/*
 * Glide calls transform with the target size. The image is first center-cropped to that size and
 * then drawn through a rounded path into a bitmap from the pool. Corner choice is kept as four
 * flags. The cache key, equals and hashCode all come from the same key string, so Glide treats
 * transformations with the same radius and corners as the same one for caching.
 */
package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to the target size and rounds the chosen corners with a radius of radiusDp dp;
 * [configure] picks the corners (left-top, right-top, right-bottom, left-bottom), all by default.
 */
class ImageTransform(context: Context, private val radiusDp: Int) : BitmapTransformation() {
    /**
     * The radius is in pixels; for example, radiusDp 8 at density 3 gives 24.
     */
    private val radius = radiusDp * context.resources.displayMetrics.density
    /**
     * The flag order matches the corner order that Path.addRoundRect uses for its radii.
     */
    private var corners = booleanArrayOf(true, true, true, true)

    fun configure(lt: Boolean, rt: Boolean, rb: Boolean, lb: Boolean) {
        corners = booleanArrayOf(lt, rt, rb, lb)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Cropping first means the corners are rounded at the final output size, not the source
        // size.
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shader paints the cropped image, clamped at its edges, inside the path drawn below.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The radii array holds an x and y pair for each corner, so it / 2 picks the corner.
        // Example: corners (true, false, false, true) give [r, r, 0, 0, 0, 0, r, r].
        val radii = FloatArray(8) { if (corners[it / 2]) radius else 0f }
        val path = Path()
        path.addRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radii, Path.Direction.CW)
        Canvas(result).drawPath(path, paint)
        return result
    }

    /**
     * Radius and corners are both in the key, so each setting gets its own cache entries.
     */
    private fun key(): String = "app.image.ImageTransform:$radiusDp:${corners.joinToString(",")}"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(key().toByteArray(Key.CHARSET))
    }

    /**
     * Equality by key lets Glide match cached results made with the same settings.
     */
    override fun equals(other: Any?): Boolean = other is ImageTransform && other.key() == key()

    override fun hashCode(): Int = key().hashCode()
}
