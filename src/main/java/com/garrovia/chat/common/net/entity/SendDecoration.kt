package com.garrovia.chat.common.net.entity

/** The sender's decoration carried in a sent message's cloud data: the receiver reads it as a [DecorationBean]. */
typealias SendDecoration = DecorationBean
