/*
 * Holds a hometown dialog flag; isSettingsHometown is true only when the flag equals 1.
 */
package com.garrovia.chat.common.net.entity

data class CityInfoBean(
 val isShowHometownDialog:Int
){
 
 val isSettingsHometown get()=isShowHometownDialog==1
}
