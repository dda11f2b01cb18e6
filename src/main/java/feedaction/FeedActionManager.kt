/*
 * A single shared instance sends the bless requests on a main-thread scope. Each click method
 * skips items already marked as acted on. On a successful response that carries data, it posts
 * that data on a LiveEventBus channel, so every open view hears the new state.
 */
package feedaction

import app.viewscope.launchRequest
import com.garrovia.chat.common.net.entity.FeedHot
import com.garrovia.chat.common.net.entity.FeedLove
import com.garrovia.chat.common.net.entity.HotBlessData
import com.garrovia.chat.common.net.entity.LoveBlessData
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.MainScope
import repository.FeedRepository

/**
 * The buttons of good reviews and love messages: adding to a review (once) and blessing a love
 * message (once); the server's answer goes out as FEED_HOT_BLESS / FEED_LOVE_BLESS, which the
 * views and popups showing it follow.
 */
class FeedActionManager private constructor() {
    private val scope = MainScope()
    private val repository by lazy { FeedRepository() }

    fun onHotClick(hot: FeedHot) {
        // haveAddHot of 1 returns at once, so a review already added to sends no second request.
        if (hot.haveAddHot == 1) return
        scope.launchRequest({ repository.hotBless(hot.hotId) }, { response ->
            response.data?.takeIf { response.isSuccess }?.let {
                LiveEventBus.get<HotBlessData>("FEED_HOT_BLESS").post(it)
            }
        })
    }

    fun onLoveClick(love: FeedLove) {
        if (love.isBless == 1) return
        scope.launchRequest({ repository.loveBless(love.loveId) }, { response ->
            response.data?.takeIf { response.isSuccess }?.let {
                LiveEventBus.get<LoveBlessData>("FEED_LOVE_BLESS").post(it)
            }
        })
    }

    companion object {
        /**
         * Created on the first get() and then shared by every caller, together with its scope.
         */
        private val shared by lazy { FeedActionManager() }

        @JvmStatic
        fun get(): FeedActionManager = shared
    }
}
