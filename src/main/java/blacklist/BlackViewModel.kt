/*
 * Keeps the blacklist in an observable value that loadBlackList fills from the user API's
 * blacklist call. Observers read the list through blackListState.
 */
package blacklist

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BlackBean
import unnamed.ObservableValue

/** The blacklist, loaded whole from the server. */
class BlackViewModel : BaseViewModel() {
    private val repository = object : BaseRepository() {}
    private val blackList = ObservableValue<List<BlackBean>>()

    fun blackListState(): ObservableValue<List<BlackBean>> = blackList

    fun loadBlackList() {
        // Each load replaces the whole list rather than appending to it.
        request({ repository.request { ServiceLocator.userApi.getBlacklist() } }) { blackList.value = it }
    }
}
