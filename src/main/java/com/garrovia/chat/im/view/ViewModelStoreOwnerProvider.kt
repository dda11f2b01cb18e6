/*
 * Delegates to the wrapped producer on every call and never caches its result.
 */
package com.garrovia.chat.im.view

import androidx.lifecycle.ViewModelStoreOwner

/**
 * ViewModelStoreOwner延迟获取
 */
class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
