/*
 * Gives static shortcuts to the app's resources: colors, dimensions, drawables, strings,
 * animations, theme attributes and name-to-id lookups. Each method without a Context argument
 * reads the Application stored by setApplication and dereferences it with !!, so setApplication
 * must run first or those calls throw NullPointerException. The Context overloads use the given
 * context, and their one-argument forms pass in the stored application.
 */
package app.ui

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build.VERSION.SDK_INT
import android.util.TypedValue
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.AnimRes
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlin.jvm.JvmStatic

/**
 * app资源相关常用方法
 */
class UserSession {
	companion object {
		private var application: Application? = null

		@JvmStatic
		fun setApplication(application: Application?) {
			UserSession.application = application
		}

		@JvmStatic
		fun getColor(@ColorRes id: Int): Int {
			return getColor(id, application)
		}

		@JvmStatic
		fun getColor(@ColorRes id: Int, mContext: Context?): Int {
			// API 23 added Context.getColor, which resolves against the context's theme; older
			// versions fall back to the Resources call.
			return if (SDK_INT >= 23) {
				mContext!!.getColor(id)
			} else {
				mContext!!.resources.getColor(id)
			}
		}

		@JvmStatic
		fun getArrayId(name: String?): Int {
			// getIdentifier returns 0 when no resource of that name and type exists, so callers
			// get 0 rather than an exception; the other name lookups below behave the same way.
			return application!!.resources.getIdentifier(name, "array", application!!.packageName)
		}

		fun getResources(): Resources {
			return application!!.resources
		}

		@JvmStatic
		fun loadAnimation(@AnimRes id: Int): Animation {
			return AnimationUtils.loadAnimation(application, id)
		}

		@JvmStatic
		fun getDimension(@DimenRes id: Int): Float {
			return getDimension(id, application)
		}

		@JvmStatic
		fun getDimension(@DimenRes id: Int, mContext: Context?): Float {
			// getDimensionPixelSize rounds to whole pixels and keeps a nonzero size at least 1, so
			// the returned Float has no fraction.
			return mContext!!.resources.getDimensionPixelSize(id).toFloat()
		}

		@JvmStatic
		fun getDrawable(@DrawableRes id: Int): Drawable? {
			val drawable = if (SDK_INT >= 21) {
				application!!.resources.getDrawable(id, application!!.theme)
			} else {
				application!!.resources.getDrawable(id)
			}
			if (drawable != null) {
				// The bounds are set to the drawable's minimum size, so it can be drawn without
				// the caller sizing it first.
				drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
			}
			return drawable
		}

		@JvmStatic
		fun getViewId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "id", application!!.packageName)
		}

		@JvmStatic
		fun getLayoutId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "layout", application!!.packageName)
		}

		@JvmStatic
		fun getDrawableId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "drawable", application!!.packageName)
		}

		@JvmStatic
		fun getColorId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "color", application!!.packageName)
		}

		@JvmStatic
		fun getThemeAttrId(@AttrRes id: Int): Int {
			val value = TypedValue()
			// With resolveRefs true, references are followed to the final resource; if the
			// attribute is not found, resourceId stays 0.
			application!!.theme.resolveAttribute(id, value, true)
			return value.resourceId
		}

		@JvmStatic
		fun getStyleId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "style", application!!.packageName)
		}

		@JvmStatic
		fun getString(@StringRes ResId: Int): String {
			return application!!.getString(ResId)
		}

		@JvmStatic
		fun getStringId(name: String?): Int {
			return application!!.resources.getIdentifier(name, "string", application!!.packageName)
		}

		@JvmStatic
		fun getStringArray(@ArrayRes ResId: Int): Array<String> {
			return application!!.resources.getStringArray(ResId)
		}

		@JvmStatic
		fun getMipmapId(name: String?): Int {
			return application!!.resources
				.getIdentifier(name, "mipmap", application!!.packageName)
		}

		/**
		 * 把尺寸资源的像素值换算成sp,结果加0.5
		 */
		@JvmStatic
		fun getSp(@DimenRes id: Int): Float {
			return getSp(id, application)
		}

		@JvmStatic
		fun getSp(@DimenRes id: Int, mContext: Context?): Float {
			val fontScale = mContext!!.resources.displayMetrics.scaledDensity
			// The pixel size comes from the stored application through getDimension(id), and only
			// scaledDensity comes from mContext; for 32 px and a scaledDensity of 2.0, the result
			// is 32 / 2.0 + 0.5 = 16.5.
			return getDimension(id) / fontScale + 0.5f
		}
	}
}
