/*
 * Describes an app version offer; updateType 1 or 2 counts as an update, and only 2 as forced.
 */
package com.garrovia.chat.common.net.entity

data class VersionBean(
    val info: String,
    val updateType: Int,
    val url: String,
    val title: String,
    val version: String,
    val versionCode: Int
) {
    val isForce: Boolean
        get() = updateType == 2

    fun isUpdate(): Boolean {
        return updateType == 1 || updateType == 2
    }
}
