/*
 * Holds visitor paging state. getVisitor pages through visitors using lastId as the cursor and
 * publishes each response, while getVip publishes the result of a VIP purchase request.
 */
package app.mine.seeme

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyVipResponse
import com.garrovia.chat.common.net.entity.WhoSeeMeResponse
import repository.VisitorRepository
import unnamed.ObservableValue

class WhoSeeMeViewModel : BaseViewModel() {
    val repository by lazy { VisitorRepository() }

    var lastId: Int? = null
    /**
     * A null cursor and a zero cursor both count as the first page.
     */
    val isFirstPage: Boolean
        get() = lastId == null || lastId == 0

    var refreshing = false
    val visitors = ObservableValue<WhoSeeMeResponse>()
    val buyVipResult = ObservableValue<BuyVipResponse>()

    fun getVip() {
        request({ repository.buyVip() }, {
            buyVipResult.value = it
        })
    }

    fun getVisitor(refresh: Boolean) {
        refreshing = refresh
        if (refresh) {
            lastId = null
        }
        request({
            repository.fetchVisitors(lastId)
        }, {

            if (it.isSuccess) {
                // The cursor only advances on success. A failed response keeps lastId, so the same
                // page can be requested again, yet the failure is still published.
                lastId = it.data?.lastId
            }
            visitors.value = it
        })
    }

}
