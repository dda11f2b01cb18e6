/*
 * Pairs a city's numeric id with its name.
 */
package com.garrovia.chat.common.net.entity

data class CityBean(val id:Int,val name:String)
