/*
 * Keeps one shared instance whose MainScope is not tied to any screen, so a praise request carries
 * on after the screen that started it closes. observe sends repository.praise for the moment's id.
 * Only on success with data does it copy the server's state and count onto the passed moment, post
 * FEED_PRAISE and then call onChanged.
 */
package com.garrovia.chat.feed

import app.viewscope.launchRequest
import com.garrovia.chat.common.net.entity.LifeMoment
import com.jeremyliao.liveeventbus.LiveEventBus
import event.FeedEvent
import kotlinx.coroutines.MainScope
import repository.FeedRepository

/**
 * Praises a moment, or takes the viewer's praise back: on the server's answer the moment's
 * praiseState and praiseCount change, FEED_PRAISE tells open lists, then the caller's callback
 * runs.
 */
class PraiseManager private constructor() {
    private val scope = MainScope()
    private val repository by lazy { FeedRepository() }

    fun observe(moment: LifeMoment, onChanged: () -> Unit) {
        scope.launchRequest({ repository.praise(moment.id) }, { response ->
            val praise = response.data
            if (response.isSuccess && praise != null) {
                moment.praiseState = praise.praiseState
                moment.praiseCount = praise.praiseCount
                LiveEventBus.get<FeedEvent.Praise>("FEED_PRAISE")
                    .post(FeedEvent.Praise(moment.id, praise.praiseState, praise.praiseCount))
                onChanged()
            }
        })
    }

    companion object {
        private val shared by lazy { PraiseManager() }

        @JvmStatic
        fun getInstance(): PraiseManager = shared
    }
}
