/*
 * Sends the new password and the code through MineRepository, which is created on first use.
 * Whatever request hands its callback is published to stateLiveData.
 */
package password

import com.garrovia.chat.common.base.BaseViewModel
import unnamed.ObservableValue
import viewmodel.MineRepository

/** Sets the login password with the SMS code the user received. */
class PasswordViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    val stateLiveData = ObservableValue<Any>()

    fun setPassword(password: String, code: String) {
        request({ repository.setLoginPassword(password, code) }) { stateLiveData.value = it }
    }
}
