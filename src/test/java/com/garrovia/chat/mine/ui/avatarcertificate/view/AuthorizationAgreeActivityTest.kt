/*
 * Grants the camera permission, signs in a woman, gives her an avatar that the backend serves and
 * walks 我的 → 真人认证 → 同意并开始认证 to the result screen. Both the backend's avatarStatus and the result
 * screen's text are checked, and the failure text must be absent.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.view

import android.Manifest
import app.user.UserManager
import com.common.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** 真人认证 on the Mine tab: the face scan passes and the result shows its passed layout. */
@RunWith(RobolectricTestRunner::class)
class AuthorizationAgreeActivityTest {
    private val uid get() = UserManager.instance.getUid()!!

    @Test
    fun faceScanOfTheAvatarPassesAndShowsThePassedResult() {
        // The scan needs the camera permission, so it is granted before anything starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = AppRunner.signIn(sex = 2)
        // The avatar URL points at the backend's own /files path, so the avatar is one the backend
        // serves.
        AppRunner.backend.setUserAvatar(uid, AppRunner.backend.baseUrl() + "/files/me.png")
        AppRunner.click(main, "我的")
        AppRunner.click(main, "真人认证")
        val agree = AppRunner.next() as AuthorizationAgreeActivity
        AppRunner.click(agree, "同意并开始认证")
        val result = AppRunner.next() as AuthorizationResultActivity
        assertEquals(2, AppRunner.backend.mineState(uid)["avatarStatus"].asInt)
        AppRunner.waitFor { AppRunner.findText(result, "真人头像认证已通过") }
        assertNull(AppRunner.findText(result, "头像与人脸不一致，认证未通过"))
    }
}
