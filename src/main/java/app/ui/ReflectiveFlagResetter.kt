/*
 * Uses reflection to set AppFlags' Boolean field f to false; runCatching discards any error, such
 * as the field being missing.
 */
package app.ui

import app.flags.AppFlags

/**
 * 提过反射机制来达到修改控制标志的效果重置
 */
object ReflectiveFlagResetter {
    private const val  FID = "f"
    fun resetRestrictionFlag() {
        runCatching {
            val field = AppFlags::class.java.getDeclaredField(FID)
            field.apply {
                isAccessible = true
                setBoolean(AppFlags::class.java,false)
            }
        }
    }

}
