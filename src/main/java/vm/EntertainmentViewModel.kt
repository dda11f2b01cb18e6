/*
 * Fetches the entertainment table from the feed API through a plain BaseRepository and puts the
 * answer into tableState, which the tab observes to build its list tabs.
 */
package vm

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EntertainTable
import unnamed.ObservableValue

/** The entertainment tab's list tabs. */
class EntertainmentViewModel : BaseViewModel() {
    private val repository = BaseRepository()
    val tableState = ObservableValue<EntertainTable>()

    fun loadTable() {
        request(block = { repository.request { ServiceLocator.feedApi.getEntertainTable() } }, success = { tableState.value = it })
    }
}
