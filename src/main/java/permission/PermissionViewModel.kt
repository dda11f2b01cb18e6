/*
 * loadPermissions loads the settings, and submitPermission sends a change built by its block on a
 * fresh SetPermissionInfoRequest. Both go through MineRepository, which is created on first use.
 */
package permission

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.PermissionSetResponse
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import unnamed.ObservableValue
import viewmodel.MineRepository

/**
 * The message, price and privacy settings: the server's values (permissionLiveData) and the
 * answer to each change (rechargeState); after each change the values are read again, so a
 * refused change shows the server's value.
 */
class PermissionViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    val permissionLiveData = ObservableValue<PermissionSetResponse>()
    private val submitState = ObservableValue<Any>()

    fun rechargeState(): ObservableValue<Any> = submitState

    fun loadPermissions() {
        request({ repository.getMessageSetting() }) { permissionLiveData.value = it }
    }

    fun submitPermission(block: SetPermissionInfoRequest.() -> Unit) {
        // Only the fields the block sets differ from a new request's defaults, so a caller sets
        // just the settings it is changing.
        val body = SetPermissionInfoRequest().apply(block)
        request({ repository.editMessageSetting(body) }) {
            // The answer is published before the reload starts, so rechargeState observers see it
            // before permissionLiveData changes.
            submitState.value = it
            loadPermissions()
        }
    }
}
