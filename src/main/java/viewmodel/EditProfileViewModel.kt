package viewmodel

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EditRequest
import com.garrovia.chat.common.net.entity.MyDetailBean
import unnamed.ObservableValue

/** Saves one profile field (introduction or nickname); state holds the server's answer. */
class EditProfileViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    val state = ObservableValue<MyDetailBean>()

    fun updateIntroduce(introduce: String) {
        request({ repository.editUser(EditRequest(introduce = introduce)) }) { state.value = it }
    }

    fun updateNickname(nickname: String) {
        request({ repository.editUser(EditRequest(nickname = nickname)) }) { state.value = it }
    }
}
