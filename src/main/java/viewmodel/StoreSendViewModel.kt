/*
 * Builds StoreApi through ServiceContainer on the configured base URL at first use, not at
 * construction. send passes id, toUserId and count to the server unchanged, with count kept as a
 * string, and puts the answer into state.
 */
package viewmodel

import app.net.api.StoreApi
import app.repository.BaseRepository
import com.garrovia.chat.common.base.BaseViewModel
import config.ApiConfig
import network.ServiceContainer
import unnamed.ObservableValue

/**
 * Gives a store item to another user (the store-send dialog): the server moves count of item id
 * from the user's items to toUserId's; state is its answer (a refusal's message shows as a toast).
 */
class StoreSendViewModel : BaseViewModel() {
    private val repository = BaseRepository()
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), StoreApi::class.java) }

    val state = ObservableValue<Any>()

    fun send(id: String, toUserId: String, count: String) {
        request({ repository.request { api.send(id, toUserId, count) } }) { state.value = it }
    }
}
