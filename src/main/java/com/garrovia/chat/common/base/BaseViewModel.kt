package com.garrovia.chat.common.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewscope.launchRequest
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.Job

/** Base of the view models: [request] runs an API call in the view model's scope. */
open class BaseViewModel : ViewModel() {

    /** Runs [block] in viewModelScope and hands its answer to [success] on the main thread. */
    fun <T> request(
        block: suspend () -> ApiResponse<T>,
        success: (ApiResponse<T>) -> Unit
    ): Job = viewModelScope.launchRequest(block, success)
}
