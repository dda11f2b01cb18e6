/*
 * Holds the login cache keys: the token, the info-completed marker, and the camera and album
 * permission request markers used at registration.
 */
package app.constants

object LoginKeys {
    /** 登录Token缓存键 */
    const val LOGIN_TOKEN_KEY = "LOGIN_TOKEN"
    /** 登录信息完善完成标记键 */
    const val LOGIN_INFO_COMPLETED_KEY = "LOGIN_INFO_COMPLETED"
    /** 注册相机权限请求键 */
    const val REGISTER_PERMISSION_CAMERA_KEY = "REGISTER_PERMISSION_CAMERA"
    /** 注册相册权限请求键 */
    const val REGISTER_PERMISSION_ALBUM_KEY = "REGISTER_PERMISSION_ALBUM"
}
