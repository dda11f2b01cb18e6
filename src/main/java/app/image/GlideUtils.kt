/*
 * Wraps Glide image loading in one object: each load method first resolves a request manager
 * through getRequestManager, most then apply options built by buildRequestOptions, and the result
 * goes into an ImageView or a caller-supplied Target. When the host Activity is finishing or
 * destroyed, or the host is of an unsupported type, the manager is null and the safe-call chain
 * turns the load into a no-op. Nine-patch backgrounds take their own path: loadNinePatch downloads
 * the raw file, NinePatchLoadTarget builds a NinePatchDrawable from it, and the user image cache
 * keeps the result for later calls. ninePatchTargets is the state that loadNinePatch reads and
 * writes across calls.
 */
package app.image

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import app.viewscope.DisplayUtils
import app.ui.NinePatchBuilder
import app.user.UserManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.jeremyliao.liveeventbus.LiveEventBus

import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The only mutable state is ninePatchTargets, which maps each view to its latest nine-patch
 * target; the key is held weakly by WeakHashMap and the value through WeakReference, so an entry
 * can vanish once the view or the target is collected.
 */
object GlideUtils {

    // 标记
    const val TAG = "GlideUtils";

    // 九宫格图-每个控件当前的加载目标
    private val ninePatchTargets = WeakHashMap<View, WeakReference<NinePatchLoadTarget>>()

    // crossfade动画选项
    fun crossFadeOptions() = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build(); 

    // 清除
    fun clear(view: ImageView?) = Glide.with(view!!).clear(view);

    // 构建 [ImageOptions] 扩展方法-转为支持的格式
    @SuppressLint("CheckResult")
    fun ImageOptions?.buildRequestOptions() = RequestOptions()
        .apply { 
            
            // Applied before the null check, so even a null ImageOptions yields options that
            // decode in RGB_565.
            this.format(DecodeFormat.PREFER_RGB_565) // 成像优先RGB565
            // return@apply leaves only the apply block; the RequestOptions built so far is still
            // returned, so a null receiver gives options with nothing but the decode format.
            this@buildRequestOptions ?: return@apply; // 选项为空
            this@buildRequestOptions.placeholder()?.let { this.placeholder(it) }; // 占位图
            // -1 marks an unset value, here and for errorRes, width and height; when both
            // placeholder forms are present the resource id is applied after the drawable.
            this@buildRequestOptions.placeholderRes().takeIf { it != -1 }?.let { this.placeholder(it) }; // 占位图索引
            this@buildRequestOptions.errorRes().takeIf { it != -1 }?.let { this.error(it) }; // 错误图
            
            // 变换帮助类
            this@buildRequestOptions.transformation()?.let { this.transform(it) };
            // 指定宽度-高度
            val w = this@buildRequestOptions.width().takeIf { it != -1 }
            val h = this@buildRequestOptions.height().takeIf { it != -1 }
            // The override needs both sides: width 200 with height -1 gives w = 200 and h = null,
            // so no override is applied.
            if (w != null && h != null) {
                this.override(w, h);
            }
        }
    
    // 检测宿主控件生命周期
    fun Context?.isContextDestroyed() = when {
        // A null context counts as destroyed, so a Fragment with no activity gets no request
        // manager.
        this == null -> true
        // Only an Activity can report finishing or destroyed; any other Context is treated as
        // alive.
        this is Activity -> this.isFinishing || this.isDestroyed
        else -> false
    }
    
    // 加载图片(可变)
    fun loadBitmap(view: ImageView?, any: Any?) {
        // Exceptions are dropped without a log here, while the Target variants print the stack
        // trace; a null manager ends the safe-call chain and nothing is loaded.
        try {
        
            val manager = view.getRequestManager()
            // asBitmap makes Glide decode to a Bitmap, so an animated source shows a single frame.
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(ImageOptions.defaults().buildRequestOptions());
            // A null view already yields a null manager, because getRequestManager falls to its
            // else branch, so view!! is reached only with a non-null view.
            builder?.into(view!!)
        } catch (ignored: Exception) {}
    }
    fun loadBitmapWithOptions(view: ImageView?, any: Any?, options: ImageOptions?) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(options.buildRequestOptions());
            builder?.into(view!!)
        } catch (ignored: Exception) {}
    }
    /**
     * The view parameter only selects the request manager and its lifecycle; the Bitmap is
     * delivered to target, which decides what to do with it.
     */
    fun loadBitmapTargetSized(view: Any?, any: Any?, size: Int, target: Target<Bitmap>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(ImageOptions.defaults().size(size).buildRequestOptions());
            builder?.into(target);
        } catch (e: Exception) {e.printStackTrace()}
    }
    fun loadBitmapTargetOptions(view: Any?, any: Any?, options: ImageOptions?, target: Target<Bitmap>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(options.buildRequestOptions());
            builder?.into(target);
        } catch (e: Exception) {e.printStackTrace();}
    }
    /**
     * No options are applied, so this load lacks the RGB_565 preference that buildRequestOptions
     * adds.
     */
    fun loadBitmapTarget(view: Any?, any: Any?, target: Target<Bitmap>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.asBitmap()
                ?.load(any);
            builder?.into(target)
        } catch (e: Exception) {e.printStackTrace();}
    }

    // 加载图片(可馈送)
    fun loadDrawable(view: ImageView?, any: Any?) {
        // load() without asBitmap lets Glide choose the resource type, so an animated source can
        // stay animated, and no options from this object are applied.
        try {
        
            val manager = view.getRequestManager()
            val builder = manager?.load(any);
            builder?.into(view!!)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableTransformed(view: ImageView?, any: Any?) {
        try {
            val manager = view.getRequestManager()
            // CircleCrop is handed to ImageOptions, and buildRequestOptions passes whatever
            // transformation() returns on to RequestOptions.transform.
            val builder = manager?.load(any)
                ?.apply(ImageOptions.defaults().transform(CircleCrop()).buildRequestOptions());
            builder?.into(view!!)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableSized(view: ImageView?, any: Any?, size: Int) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.load(any)
                ?.apply(ImageOptions.defaults().size(size).buildRequestOptions());
            builder?.into(view!!)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableWithConfig(view: ImageView?, any: Any?, transform: ((RequestOptions) -> RequestOptions)? = null) {
        try {
            val manager = view.getRequestManager()
            // Casting null to ImageOptions? calls the extension with a null receiver, so the base
            // options carry only the RGB_565 format.
            var options = (null as ImageOptions?).buildRequestOptions() // 默认参数
            // The lambda receives the base options and its return value replaces them; returning a
            // new RequestOptions drops the RGB_565 setting.
            if (transform != null) options = options.run(transform) // 修改参数
            
            val builder = manager?.load(any)
                ?.apply(options) ; 
            builder?.into(view!!)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableTargetSized(view: Any?, any: Any?, size: Int, target: Target<Drawable>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.load(any)
                ?.apply(ImageOptions.defaults().size(size).buildRequestOptions());
            builder?.into(target)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableTargetOptions(view: Any?, any: Any?, options: ImageOptions?, target: Target<Drawable>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.load(any)
                ?.apply(options.buildRequestOptions());
            builder?.into(target)
        } catch (e: Exception) {e.printStackTrace();}
    }
    fun loadDrawableTarget(view: Any?, any: Any?, target: Target<Drawable>) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.load(any);
            builder?.into(target)
        } catch (e: Exception) {e.printStackTrace();}
    }

    // 加载九宫格图
    fun loadNinePatch(view: View, url: String, placeholder: Int) {
        try {
            // Clears the target of any earlier load on this view first, so an older download that
            // finishes late cannot overwrite the background this call sets.
            ninePatchTargets.remove(view)?.get()?.let { view.getRequestManager()?.clear(it) }
            // 可以直接从缓存中获取
            val cache = UserManager.instance.imageCache
            // The cache holds finished NinePatchDrawables keyed by URL; on a hit no request is
            // made.
            val bitmapCached = cache.get(url) as NinePatchDrawable?
            if (bitmapCached != null) {
                // newDrawable gives this view its own instance over the cached constant state, so
                // bounds set on one view do not affect another view using the same entry; a null
                // constant state sets a null background.
                val d = bitmapCached.constantState?.newDrawable()
                view.background = d
                return
            }
            
            val target = NinePatchLoadTarget(url, view, placeholder)
            // Stored before the request starts so the next call for this view can find and clear
            // it.
            ninePatchTargets[view] = WeakReference(target)
            // downloadOnly fetches the raw file without decoding it; the decode and the nine-patch
            // build happen in onResourceReady.
            view.getRequestManager()
                ?.downloadOnly()
                ?.load(url)
                ?.into(target)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during cache lookup or request setup falls back to the placeholder
            // resource.
            view.setBackgroundResource(placeholder)
        }
    }
    /**
     * Turns the downloaded file into a NinePatchDrawable whose stretch layout comes from the URL's
     * edge query parameter, sets it as the view background and caches it; each failure path shows
     * the placeholder resource instead.
     */
    class NinePatchLoadTarget(
        private val url: String,
        private val view: View,
        private val placeholder: Int,
    ) : CustomTarget<File>() {
        override fun onResourceReady(resource: File, transition: Transition<in File>?) {
            var inputStream: FileInputStream? = null
            try {
                inputStream = FileInputStream(resource)
                val bitmap = BitmapFactory.decodeStream(inputStream)
                
                // The edge value must contain a comma; a missing, blank or comma-free value skips
                // the nine-patch and shows the placeholder, and NinePatchBuilder reads the value
                // itself.
                val edge = Uri.parse(url).getQueryParameter("edge")
                if (edge.isNullOrBlank() || !edge.contains(",")) {
                    view.setBackgroundResource(placeholder)
                    return
                }
                
                // 24 dp on the left and right and 15 dp on the top and bottom, converted to
                // pixels, become the drawable's content padding.
                val horPadding = DisplayUtils.dpToPx(24f)
                val verPadding = DisplayUtils.dpToPx(15f)
                val builder = NinePatchBuilder(view.context, bitmap, edge)
                // The drawable pairs this chunk with buildBitmap's result, not with the decoded
                // bitmap directly.
                val chunk = builder.buildChunk()
                
                // 内容内边距
                val d = NinePatchDrawable(
                    view.resources, builder.buildBitmap(), chunk,
                    Rect(horPadding, verPadding, horPadding, verPadding), null
                )
                
                view.background = d
                UserManager.instance.imageCache.put(url, d) // 缓存完整结果-避免重复处理
                
                // Posts true on the CHAT_NINE_PATCH_LOAD channel only after a successful build, so
                // observers learn that a background was set.
                LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").post(true)
                
            } catch (e: Exception) {
                e.printStackTrace()
                view.setBackgroundResource(placeholder)
            } finally {
                // Closing in finally releases the stream on success, on the early placeholder
                // return and on exceptions.
                inputStream?.close()
            }
        }

        /**
         * Empty on purpose: when the request is cleared, for example by loadNinePatch for a newer
         * load, the current background stays in place.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}
        override fun onLoadFailed(errorDrawable: Drawable?) {
            super.onLoadFailed(errorDrawable)
            // placeholder here is the resource id held in the field.
            view.setBackgroundResource(placeholder)
        }
    }

    // 加载带效果的图片
    fun loadTransformed(view: ImageView, any: Any?, transformType: Int, lt: Boolean, rt: Boolean, rb: Boolean, lb: Boolean) {
        try {
            val manager = view.getRequestManager()
            // ImageTransform is built from the view's context and transformType, and configure
            // gets the four corner flags in the order lt, rt, rb, lb before the transform is
            // attached.
            val transform = ImageTransform(view.context, transformType)
                .also { it.configure(lt, rt, rb, lb) }
            
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(ImageOptions.defaults().transform(transform).buildRequestOptions())
            builder?.into(view)
        } catch (ignored: Exception) {}
    }

    // 圆角-矩形
    fun loadRoundedCorners(view: ImageView?, any: Any?, radius: Int) {
        try {
            val manager = view.getRequestManager()
            val builder = manager?.asBitmap()
                ?.load(any)
                ?.apply(ImageOptions.defaults().transform(RoundedCorners(radius)).buildRequestOptions())
            builder?.into(view!!)
        } catch (ignored: Exception) {}
    }
    fun loadRoundedCornersSized(view: ImageView?, any: Any?, radius: Int, size: Int) {
        try {
            val manager = view.getRequestManager()
            // Unlike the other rounded loaders this one skips asBitmap, and override(size) forces
            // a square target, e.g. size 80 requests 80 by 80 pixels.
            val builder = manager?.load(any)
                ?.apply(
                    ImageOptions.defaults()
                        .transform(RoundedCorners(radius))
                        .size(size)
                        .buildRequestOptions()
                        .override(size)
                )
            
            builder?.into(view!!)
        } catch (e: Exception) {e.printStackTrace()}
    }
    fun loadRoundedCornersTransition(view: ImageView?, any: Any?, radius: Int, transition: RequestListener<Drawable>?) {
        try {
            val manager = view.getRequestManager()
            // The listener sees this request's success or failure before the result reaches the
            // view.
            val builder = manager?.load(any)
                ?.apply(ImageOptions.defaults().transform(RoundedCorners(radius)).buildRequestOptions())
                ?.listener(transition)
            
            builder?.into(view!!)
        } catch (ignored: Exception) {}
    }
    fun loadRoundedCornersConfig(view: ImageView?, any: Any?, radius: Int, transform: ((RequestOptions) -> RequestOptions)? = null) {
        try {
            val manager = view.getRequestManager()
            // CenterCrop runs before RoundedCorners, so the image is first cropped to the target's
            // aspect and the corners are cut on the cropped edges; the reverse order would crop
            // the rounded corners away.
            var options = ImageOptions.defaults()
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(radius)))
                .buildRequestOptions() // 默认参数
            
            if (transform != null) options = options.run(transform) // 修改参数
            
            val builder = manager?.load(any)
                ?.apply(options);
            builder?.into(view!!)
            
        } catch (e: Exception) {e.printStackTrace()}
    }

    // 获取请求管理器
    fun Any?.getRequestManager() = try {
        // Each host type passes to the matching Glide.with overload, which ties the request to
        // that host's lifecycle; null comes back for a destroyed Activity, a View whose context is
        // such an Activity, a Fragment whose activity is null or destroyed, and any other type,
        // such as a String.
        when (this) {
            is View -> if (context is Activity && context.isContextDestroyed()) null else Glide.with(this)
            is Fragment -> if (activity.isContextDestroyed()) null else Glide.with(this)
            is Activity -> if (isContextDestroyed()) null else Glide.with(this)
            is Context -> Glide.with(this)
            else -> null
        }
    } catch (e: Exception) {
        // Any exception from Glide.with is logged and becomes a null manager, so callers skip the
        // load.
        e.printStackTrace()
        null
    }

}
