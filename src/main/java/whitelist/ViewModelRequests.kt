package whitelist

import app.viewscope.launchRequest
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import kotlinx.coroutines.Job

/** Runs [request] in the view model's scope and hands its answer to [onSuccess] on the main thread. */
fun <T> BaseViewModel.launchRequest(
    request: suspend () -> ApiResponse<T>,
    onSuccess: (ApiResponse<T>) -> Unit,
): Job = viewModelScope.launchRequest(request, onSuccess)
