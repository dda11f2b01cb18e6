/*
 * refresh pages a user's moments from FeedRepository. A null lastId asks for the first page, each
 * successful answer appends its moments to list and moves lastId on, and every answer is
 * republished in page. playingPosition tracks the one row whose video plays: handlePlay sets it
 * and handlePause clears it. comment posts a comment on a row's moment and broadcasts the new
 * count on the FEED_COMMENT bus.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import app.user.UserManager
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.LifeMoment
import com.garrovia.chat.common.net.entity.PageBean
import com.jeremyliao.liveeventbus.LiveEventBus
import event.FeedEvent
import repository.FeedRepository
import unnamed.ObservableValue

/**
 * A user's moments, page by page: [list] holds what is loaded, [page] each page's answer (the
 * list view follows it). [feedCount] carries the index of a moment to drop from the page.
 */
class UserLifeViewModel : BaseViewModel() {
    private val repository = FeedRepository()
    private var uid: String? = null
    private var lastId: Int? = null

    val list = mutableListOf<LifeMoment>()
    val page = ObservableValue<PageBean<LifeMoment>?>()
    val feedCount = MutableLiveData<Int>()

    /** The row whose video plays, -1 for none. */
    var playingPosition = -1
        private set

    fun setUid(uid: String?) {
        this.uid = uid
    }

    /** Loads the first page again (isRefresh) or the next one. */
    fun refresh(isRefresh: Boolean) {
        if (isRefresh) lastId = null
        // Passes the viewed user's uid, the logged-in user's uid and the current cursor.
        request({ repository.userMoments(uid, UserManager.instance.getUid(), lastId) }) { response ->
            val data = response.data
            if (response.isSuccess && data != null) {
                if (isRefresh) list.clear()
                data.list?.let { list.addAll(it) }
                lastId = data.lastId
            }
            // page gets a new ApiResponse with the same code, message and data, so observers also
            // see refusals and empty answers.
            page.value = ApiResponse(response.code, response.msg, data)
        }
    }

    fun handlePlay(position: Int) {
        playingPosition = position
    }

    fun handlePause(position: Int) {
        // Example: play row 3, then play row 5; a late pause of row 3 leaves 5 playing, and only
        // pausing 5 clears it.
        if (playingPosition == position) playingPosition = -1
    }

    /** Comments on the moment of row position; the new count goes out as FEED_COMMENT. */
    fun comment(position: Int, text: String) {
        // A position outside list does nothing.
        val moment = list.getOrNull(position) ?: return
        request({ repository.comment(moment.id, text) }) { response ->
            val data = response.data
            if (response.isSuccess && data != null) {
                LiveEventBus.get<FeedEvent.Comment>("FEED_COMMENT").post(FeedEvent.Comment(moment.id, data.commentNum))
            }
        }
    }

    fun indexOf(moment: LifeMoment): Int = list.indexOfFirst { it.id == moment.id }
}
