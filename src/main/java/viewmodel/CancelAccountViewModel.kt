package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.AccountCancelNoticeResponse
import unnamed.ObservableValue

/** The cancel-account screen: the notice, and the cancel itself (loading shown while it runs). */
class CancelAccountViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    private val loading = MutableLiveData<Boolean>()
    private val notice = ObservableValue<AccountCancelNoticeResponse>()
    private val success = ObservableValue<AccountCancelNoticeResponse>()

    /** True while the cancel request runs, false once it answered. */
    fun loadingState(): LiveData<Boolean> = loading

    fun noticeState(): ObservableValue<AccountCancelNoticeResponse> = notice

    fun successState(): ObservableValue<AccountCancelNoticeResponse> = success

    fun loadNotice() {
        request({ repository.getCancelNotice() }) { notice.value = it }
    }

    fun cancelAccount() {
        loading.value = true
        request({ repository.cancelAccount() }) {
            loading.value = false
            success.value = it
        }
    }
}
