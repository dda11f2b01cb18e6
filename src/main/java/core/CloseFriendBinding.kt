/*
 * One instance is made in the companion object and handed out by getInstance, which @JvmStatic
 * makes callable from Java without Companion. startVerify routes through ArouterNavigator.
 */
package core

import android.content.Context
import router.ArouterNavigator

/** Starts the real-name verification (the Mine tab's real-name item, the sign-in popup). */
class CloseFriendBinding private constructor() {

    companion object {
        private val instance = CloseFriendBinding()

        @JvmStatic
        fun getInstance(): CloseFriendBinding = instance
    }

    /** Opens the real-name verification page. */
    fun startVerify(context: Context) {
        ArouterNavigator.navigate("/user/realName")
    }
}
