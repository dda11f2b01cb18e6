/*
 * Holds the explain and button text strings, both non-null.
 */
package com.garrovia.chat.common.net.entity

data class Vip(val explain: String, val button: String)
