package com.garrovia.chat.common.net.entity

/** A page of the home list (the list and the next page's lastId). */
typealias HomePageBean<T> = PageBean<T>
