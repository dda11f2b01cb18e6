package com.garrovia.chat.common.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding its subclass names as type argument and leaves every setup hook empty for
 * subclasses to override.
 */
open class BaseListActivity<T : ViewBinding> : BaseActivity<T>() {

    /** The type argument's generated static inflate(LayoutInflater). */
    @Suppress("UNCHECKED_CAST")
    override fun createBinding(): T {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>
        return type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T
    }

    override fun initListeners() {
    }

    override fun initView() {
    }

    override fun initData() {
    }
}
