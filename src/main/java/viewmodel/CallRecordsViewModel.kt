package viewmodel

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import com.garrovia.chat.common.net.entity.PageBean
import unnamed.ObservableValue

/** The user's call log, newest first, paged by lastId. */
class CallRecordsViewModel : BaseViewModel() {
    private val repository = BaseRepository()
    private val page = ObservableValue<PageBean<CallRecordsResponse>>()
    private var lastId = 0
    private var firstPage = true

    fun pageState(): ObservableValue<PageBean<CallRecordsResponse>> = page

    /** Whether the last answer was a first page (a refresh). */
    fun isFirstPage(): Boolean = firstPage

    fun isRefreshing(): Boolean = firstPage

    /** Loads the first page ([refresh]) or the next one. */
    fun load(refresh: Boolean) {
        if (refresh) lastId = 0
        val from = lastId
        request(block = { repository.request { ServiceLocator.chatApi.callRecords(from) } }, success = {
            firstPage = from == 0
            if (it.isSuccess) lastId = it.data?.lastId ?: 0
            page.value = it
        })
    }
}
