package com.garrovia.chat.common.net.entity

/** The id of one face-verification run, which the face SDK and the result query take. */
data class RealPeopleCertifyIdResponse(val certifyId: String = "")
