package viewmodel

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.IdCardRequest
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import unnamed.ObservableValue

/** Real-name certification: checks a name and ID number with the server. */
class CertificationViewModel : BaseViewModel() {
    private val repository by lazy { MineRepository() }
    val certifyState = ObservableValue<RealPeopleCertifyIdResponse>()

    /** The last request sent. */
    var idCardRequest: IdCardRequest? = null
        private set

    fun certify(idNumber: String, name: String, metaInfo: String) {
        idCardRequest = IdCardRequest(name, idNumber, metaInfo)
        request({ repository.verifyIdCard(idNumber, name, metaInfo) }) { certifyState.value = it }
    }
}
