package app.viewscope

import mi.PermissionBuilder
import mi.PermissionListener

inline fun PermissionBuilder.addPermissionCallback(crossinline action: (List<String>,Boolean) -> Unit) {
    addListener(object : PermissionListener {
        // Guards against both onDenied and a later onResult reaching action, so action runs at
        // most once per listener.
        var called = false
        override fun onDenied(permissions: MutableList<String>, isPermanent: Boolean) {
            super.onDenied(permissions, isPermanent)
            // A denial is reported as not all granted, whatever super.onDenied does.
            onResult(permissions, false)
        }
        override fun onResult(permissions: MutableList<String>, isallgranted: Boolean) {
            if (!called) {
                called = true
                action(permissions, isallgranted)
            }
        }
    })
}
