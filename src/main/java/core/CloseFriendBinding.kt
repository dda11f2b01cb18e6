package core

import android.content.Context
import router.ArouterNavigator

/** Starts the real-name verification (the ID-card page). */
class CloseFriendBinding private constructor() {

    fun startVerify(context: Context) {
        ArouterNavigator.navigate("/user/realName")
    }

    companion object {
        private val shared by lazy { CloseFriendBinding() }

        @JvmStatic
        fun getInstance(): CloseFriendBinding = shared
    }
}
