/*
 * Both requests run through BaseViewModel.request and put their answers into nicknameState and
 * editState, which the screen observes. editForNewUser packs its arguments into one
 * EditForNewUserRequest; birthday and inviteCode may be null.
 */
package app.login

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.EditForNewUserRequest
import com.garrovia.chat.common.net.entity.RandomNickname
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import unnamed.ObservableValue

/** The new-user screen's requests: a random nickname, then the first profile. */
class RegisterInfoViewModel : BaseViewModel() {
    private val repository by lazy { LoginRepository() }
    val nicknameState = ObservableValue<RandomNickname>()
    val editState = ObservableValue<UserBaseInfoResponse>()

    fun randomNickname() {
        request({ repository.getRandomNickname() }) { nicknameState.value = it }
    }

    fun editForNewUser(nickname: String, sex: Int, birthday: String?, inviteCode: String?) {
        request({
            // Nickname and sex are always sent, while birthday and inviteCode are passed on as
            // given, null included.
            repository.editForNewUser(
                EditForNewUserRequest(nickname = nickname, sex = sex, birthday = birthday, inviteCode = inviteCode)
            )
        }) { editState.value = it }
    }
}
