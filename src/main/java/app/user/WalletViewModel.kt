package app.user

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BalanceBean
import unnamed.ObservableValue

/** The user's wallet as the gift/flower actions change it. */
class WalletViewModel : BaseViewModel() {
    private val repository = WalletRepository()

    /** The balance after the last send. */
    val balance = ObservableValue<BalanceBean>()

    /** Sends one flower to [toUid]; the server charges it and answers with the new balance. */
    fun sendFlower(toUid: String) {
        request({ repository.sendFlower(toUid) }) { balance.value = it }
    }
}
