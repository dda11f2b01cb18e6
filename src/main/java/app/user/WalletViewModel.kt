/*
 * Keeps the wallet screens' state in ObservableValues fed by WalletRepository through
 * BaseViewModel.request. A sent flower and a loaded balance each land in their own observable. The
 * asset log keeps its rows, the paging cursor lastId and the chosen filters here. Each loadData
 * call reads the filters as they stand, adds the next page to assetLogs and then publishes the
 * response in pageData for the screen to redraw.
 */
package app.user

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AssetLog
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.PageBean
import unnamed.ObservableValue

/**
 * The user's wallet: the balance (wallet screen, and as the gift/flower actions change it) and the
 * asset log of the record screen, paged by lastId and filtered by a title category and a time type.
 */
class WalletViewModel : BaseViewModel() {
    private val repository = WalletRepository()

    /** The balance after the last send. */
    val balance = ObservableValue<BalanceBean>()

    /** Sends one flower to [toUid]; the server charges it and answers with the new balance. */
    fun sendFlower(toUid: String) {
        request({ repository.sendFlower(toUid) }) { balance.value = it }
    }

    /**
     * Kept apart from balance: loadBalance feeds this one and sendFlower the other, so an observer
     * of one does not hear the other.
     */
    private val balanceState = ObservableValue<BalanceBean>()

    fun balanceState(): ObservableValue<BalanceBean> = balanceState

    /** Loads the amount and diamonds from the server. */
    fun loadBalance() {
        request({ repository.getBalance() }) { balanceState.value = it }
    }

    /** The records loaded so far, first page first; [pageData] tells each page's outcome after it is added. */
    val assetLogs = mutableListOf<AssetLog>()
    val pageData = ObservableValue<PageBean<AssetLog>?>()

    /** The record category: the index of the record screen's title (0 all, 1 withdraw, 2 recharge, 3 spending, 4 income, 5 other). */
    var selectedTitleIndex = 0

    /** The time range, a type of the app config's assetLogTimeType. */
    var assetLogType = 0

    private var lastId: Int? = null

    /** Loads the first page ([isRefresh]) or the page after the last one loaded. */
    fun loadData(isRefresh: Boolean) {
        // A refresh drops the cursor, so the request asks for the first page.
        if (isRefresh) lastId = null
        // The filters are captured now so the answer can be checked against them when it arrives.
        val category = selectedTitleIndex
        val timeType = assetLogType
        request({ repository.getAssetLog(category, timeType, lastId) }) { response ->
            // An answer for a filter the user has left since is dropped.
            if (category != selectedTitleIndex || timeType != assetLogType) return@request
            if (response.isSuccess) {
                // The list is cleared only when a refresh succeeds, so a failed refresh keeps the
                // old rows.
                if (isRefresh) assetLogs.clear()
                response.data?.list?.let { assetLogs.addAll(it) }
                // The cursor takes whatever the page answers, and becomes null when the page
                // carries none.
                lastId = response.data?.lastId
            }
            // The cast only widens the type to nullable data so the response fits pageData. It is
            // published on failure too, and always after assetLogs has been updated, so observers
            // read the list already changed.
            @Suppress("UNCHECKED_CAST")
            pageData.value = response as ApiResponse<PageBean<AssetLog>?>
        }
    }
}
