/*
 * Carries one flag, isChecked, compared by value like any data class.
 */
package com.garrovia.chat.common.net.entity

data class AliUiClickBean(val isChecked: Boolean)
