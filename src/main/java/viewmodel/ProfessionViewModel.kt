/*
 * Sends the chosen career through MineRepository.editUser as an EditRequest built with career
 * alone. The answer goes into save, which screens read through saveState.
 */
package viewmodel

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import unnamed.ObservableValue

/** Saves the profession. */
class ProfessionViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    private val save = ObservableValue<MyDetailBean>()

    fun saveState(): ObservableValue<MyDetailBean> = save

    fun saveProfession(career: String) {
        request({ repository.editUser(EditRequest(career = career)) }) { save.value = it }
    }
}
