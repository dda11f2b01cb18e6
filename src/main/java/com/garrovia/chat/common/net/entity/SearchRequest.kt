/*
 * Request map whose constructor stores the keyword under the "keyword" key.
 */
package com.garrovia.chat.common.net.entity

class SearchRequest(val keyword:String): HashMap<String, Any>() {
    init {
        put("keyword",keyword)
    }
}
