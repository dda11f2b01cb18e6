package app.viewscope

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

inline fun XXPermissions.addPermissionCallback(crossinline action: (List<String>,Boolean) -> Unit) {
    request(object : OnPermissionCallback {
        // Guards against both onDenied and a later onGranted reaching action, so action runs at
        // most once per listener.
        var called = false
        override fun onDenied(permissions: MutableList<String>, isPermanent: Boolean) {
            super.onDenied(permissions, isPermanent)
            // A denial is reported as not all granted, whatever super.onDenied does.
            onGranted(permissions, false)
        }
        override fun onGranted(permissions: MutableList<String>, isallgranted: Boolean) {
            if (!called) {
                called = true
                action(permissions, isallgranted)
            }
        }
    })
}
