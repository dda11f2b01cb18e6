/*
 * Loads a moment and its comments into two observable values. comment posts a new comment, then
 * broadcasts the new count on LiveEventBus and reloads the list, so other screens and this page
 * agree.
 */
package tm

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.LifeMoment
import com.jeremyliao.liveeventbus.LiveEventBus
import event.FeedEvent
import repository.FeedRepository
import unnamed.ObservableValue

/** A moment's page: the moment, its comments, and commenting (the new count goes out as FEED_COMMENT). */
class DetailViewModel : BaseViewModel() {
    private val repository = FeedRepository()

    val moment = ObservableValue<LifeMoment>()
    val comments = ObservableValue<List<FeedComment>>()

    fun load(id: Int) {
        // The moment and its comments load as two independent requests, so either may arrive
        // first.
        request({ repository.moment(id) }) { moment.value = it }
        loadComments(id)
    }

    fun loadComments(id: Int) {
        request({ repository.comments(id) }) { comments.value = it }
    }

    fun comment(id: Int, text: String) {
        request({ repository.comment(id, text) }) { response ->
            val data = response.data
            // Nothing is posted or reloaded when the call fails or returns no data.
            if (response.isSuccess && data != null) {
                LiveEventBus.get<FeedEvent.Comment>("FEED_COMMENT").post(FeedEvent.Comment(id, data.commentNum))
                loadComments(id)
            }
        }
    }
}
