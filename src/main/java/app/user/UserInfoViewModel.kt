/*
 * Runs user-related network calls through UserRepository using the base class's request helper and
 * publishes each result to an observable holder that observers watch. The my-info and
 * like-me-total loads keep their Job so that a repeat call cancels the one still running. heart
 * publishes every response and, on failure, either shows a top-up dialog on the top activity or
 * opens a route, depending on the error code. refreshImSign and refreshUserInfo also write their
 * results into LoginManager and UserManager.
 */
package app.user

import androidx.lifecycle.MutableLiveData
import android.annotation.SuppressLint
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.HttpError
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.CheckHasCallResponse
import com.garrovia.chat.common.net.entity.HeartResponse
import com.garrovia.chat.common.net.entity.LikeMeTotal
import com.garrovia.chat.common.net.entity.MyInfo
import com.garrovia.chat.common.net.entity.SignSuccess
import com.garrovia.chat.common.net.entity.UserBaseInfoResponse
import kotlinx.coroutines.Job
import logging.AppSdk
import logging.LogCategory
import tracking.StatTracker
import unnamed.ObservableValue
import router.ArouterNavigator

class UserInfoViewModel : BaseViewModel() {
    /**
     * Holds the running my-info request so getMyInfo can cancel it before starting another.
     */
    private var myInfoJob: Job? = null
    private var likeMeTotalJob: Job? = null
    val repository: UserRepository = UserRepository()
    val userBaseInfoState = ObservableValue<UserBaseInfoResponse>()
    val checkHasCallResult = MutableLiveData<CheckHasCallResponse>()
    val likeMeTotalState = ObservableValue<LikeMeTotal>()
    val myInfoState = ObservableValue<MyInfo>()
    val heartState = ObservableValue<HeartResponse>()
    val signSuccessState = ObservableValue<SignSuccess>()

    @SuppressLint("NullSafeMutableLiveData")
    fun checkHasCall() {
        request(block = {
            repository.checkHasCall()
        }, success = {
            if (it.isSuccess) {
                // Only successful responses are posted, so a failure leaves the previous value in
                // place.
                checkHasCallResult.value = it.data
            }
        })
    }

    fun getMyInfo() {
        // Cancelling first stops an earlier, slower response from arriving after the newer one.
        myInfoJob?.cancel()
        myInfoJob = request(
            {
                repository.getMyInfo()
            }, {
                myInfoState.value = it
            }
        )
    }

    fun getNewLikeMeTotal() {
        // Same cancel-then-restart pattern as getMyInfo.
        likeMeTotalJob?.cancel()
        likeMeTotalJob = request(
            {
                repository.getLikeMeTotal()
            }, {
                likeMeTotalState.value = it
            }
        )
    }

    /**
     * fromPage is used only when the top-up dialog is shown.
     */
    fun heart(userId: String, giftId: Int? = null, giftNum: Int? = null, fromPage: String = BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage) {
        request(
            {
                repository.sendHeart(userId, giftId, giftNum)
            },
            { state ->
                heartState.value = state
                // heartState is set before this check, so observers see failed responses too.
                if (!state.isSuccess) {
                    when (state.code) {
                        // If there is no top activity, no dialog is shown.
                        HttpError.CASH_NOT_ENOUGH_ERROR.code -> AppActivityManager.instance.topActivity?.let { activity ->
                            FlowerSender.showTopupDialog(activity, fromPage)
                        }
                        409 -> {
                            ArouterNavigator.navigate("/add/commonWords")
                        }
                    }
                }
            }
        )
    }

    fun refreshImSign() {
        request(
            { repository.refreshImSign() },
            {
                val data = it.data
                // The sign is saved only when data is present, and a null sign is saved as an
                // empty string.
                if (data != null) {
                    LoginManager.saveImSig(data.sign.orEmpty())
                }
                // Logged for every response, whether it succeeded or not.
                AppSdk.recordEvent(LogCategory.chat, "Im_Sign_res:${it.code}}")
                if (!it.isSuccess) {
                    // Failures are also tracked with their code.
                    StatTracker.track(34, it.code.toString(), "1")
                }
            }
        )
    }

    fun refreshUserInfo() {
        request(
            {
                repository.getUserBaseInfo()
            },
            { response ->
                response.data?.let { data ->
                    UserManager.instance.userInfo = data
                }
                // Published even when data is null, while the shared user info is replaced only
                // when data is present.
                userBaseInfoState.value = response
            }
        )
    }

    /**
     * The success callback is empty, so the response is not used here.
     */
    fun updateUserStatus(status: Int) {
        request(
            {
                repository.updateUserStatus(status)
            }, {
            }
        )
    }
}
