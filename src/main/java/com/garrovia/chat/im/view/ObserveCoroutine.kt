/*
 * Notifies the adapter with notifyChange(4, 1), then calls refreshAdapterDeferred.
 */
package com.garrovia.chat.im.view

/**
 * 刷新列表项并同步消息
 */
fun observeCoroutine(fragment: MessageFragment) {
    fragment.getAdapter()?.notifyChange(4, 1)
    // 同步消息变更到UI层
    fragment.refreshAdapterDeferred()
}
