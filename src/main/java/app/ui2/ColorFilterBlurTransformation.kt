/*
 * Produces a smaller, color-tinted and blurred copy of a bitmap for Glide. transform draws the
 * source into a pooled bitmap shrunk by the sampling factor, tinting it with a PorterDuff color
 * filter, then blurs it with RenderScript and uses a software blur if RenderScript throws. Radius,
 * sampling, color and mode together define an instance: they feed the disk cache key, equals and
 * hashCode, so instances with equal values share cached results.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.renderscript.RSRuntimeException
import androidx.annotation.ColorRes
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import jp.wasabeef.glide.transformations.internal.FastBlur
import jp.wasabeef.glide.transformations.internal.RSBlur
import res.R
import java.security.MessageDigest

/**
 * 颜色覆盖 + 模糊效果
 *
 */
class ColorFilterBlurTransformation : BitmapTransformation {

    private var version = 1
    private var cacheKey:String

    @ColorRes
    private var color:Int = 0
    private var mode:PorterDuff.Mode

    private var radius = 23
    private var sampling = 5

    /**
     * Init with the default mask color and
     * {@link PorterDuff.Mode#MULTIPLY}.
     */
    constructor() : this(R.color.defaultMaskColor, PorterDuff.Mode.MULTIPLY, 23, 5)
    /**
     * color is a color resource id, not an ARGB value; transform resolves it through
     * context.getColor each time.
     */
    constructor(@ColorRes color: Int, mode: PorterDuff.Mode, radius:Int, sampling:Int) {
        version = 1
        // version is part of every disk cache key, so changing it gives every cached result a new
        // key.
        cacheKey  = "jp.wasabeef.glide.transformations.ColorFilterBlurTransformation." + version
        this.color = color
        this.mode = mode
        this.radius = radius
        this.sampling = sampling
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Radius, sampling, color and mode enter the disk cache key, for example prefix ending
        // ".1", then 23 and 5, giving ".1235", followed by the color and mode.
        messageDigest.update((cacheKey + radius + sampling + color + mode).toByteArray(Key.CHARSET))
    }

    override fun transform(context:Context, pool: BitmapPool, toTransform: Bitmap, outWidth:Int, outHeight:Int): Bitmap {
        val width: Int = toTransform.width
        val height: Int = toTransform.height
        // Integer division by sampling, e.g. 1000x600 with sampling 5 gives a 200x120 target; a
        // side shorter than sampling becomes 0.
        val scaledWidth = width / sampling
        val scaledHeight = height / sampling
        val bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
        // Gives the small bitmap the same density as the source.
        copyDensity(toTransform, bitmap)

        val canvas = Canvas(bitmap)
        // Scaling the canvas by 1/sampling lets the full-size source, drawn at the origin, fill
        // the smaller bitmap exactly.
        canvas.scale(1 / sampling.toFloat(), 1 / sampling.toFloat())
        val paint = Paint()
        paint.flags = Paint.FILTER_BITMAP_FLAG
        paint.setAntiAlias(true)
        // Every drawn pixel is combined with the resolved color under mode; the default MULTIPLY
        // darkens the image toward the mask color.
        paint.colorFilter = PorterDuffColorFilter(context.getColor(color), mode)
        canvas.drawBitmap(toTransform, 0f, 0f, paint)

        // RSBlur throws RSRuntimeException where RenderScript cannot run, and FastBlur then blurs
        // the same scaled bitmap; either way the result stays at the reduced size.
        return try {
            RSBlur.blur(context, bitmap, radius)
        } catch (e: RSRuntimeException) {
            FastBlur.blur(bitmap, radius, true)
        }
    }

    fun getColor() = color

    /**
     * Compares the same four values that enter the cache key; version is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ColorFilterBlurTransformation) {
            return other.radius == radius && other.sampling == sampling &&
                    other.color == color && other.mode == mode
        }
        return false
    }

    fun getMode() = mode

    fun getRadius() = radius

    fun getSampling() = sampling

    override fun hashCode(): Int {
        // Combines the key with radius, sampling, color and mode, e.g. radius 23 and sampling 5
        // add 23050.
        return (cacheKey.hashCode() + radius * 1000 + sampling * 10 + color * 31 + mode.ordinal)
    }

    /**
     * Only radius and sampling are printed; color and mode are left out.
     */
    override fun toString(): String {
        return ("ColorFilterBlurTransformation(radius=" + radius + ", sampling="
                + sampling + ")")
    }

    private fun copyDensity(original: Bitmap, resized: Bitmap) {
        resized.density = original.density
    }
}
