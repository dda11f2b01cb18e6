/*
 * Three separate server calls for the avatar face check. Each call runs through
 * BaseViewModel.request and writes its success value to its own observable. The screen that
 * observes them decides the order, and nothing here feeds one result into the next call.
 */
package com.garrovia.chat.mine.ui.avatarcertificate.viewmodel

import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.RealPeopleCertifyIdResponse
import unnamed.ObservableValue
import viewmodel.MineRepository

/**
 * Face verification of the avatar: a verification id for the face scan (certifyState), the scan's
 * result from the server (idCardState), and a new avatar (avatarState).
 */
class CertifyViewModel : BaseViewModel() {
    /**
     * The repository is built on first use, so it is only created once one of the requests is
     * called.
     */
    private val repository by lazy { MineRepository() }
    val certifyState = ObservableValue<RealPeopleCertifyIdResponse>()
    val idCardState = ObservableValue<Any>()
    val avatarState = ObservableValue<Any>()

    fun requestCertify(metaInfo: String) {
        request({ repository.getCertifyId(metaInfo) }) { certifyState.value = it }
    }

    fun submitCertify(certifyId: String) {
        request({ repository.describeCertify(certifyId) }) { idCardState.value = it }
    }

    fun uploadAvatar(url: String) {
        request({ repository.setAvatar(url) }) { avatarState.value = it }
    }
}
