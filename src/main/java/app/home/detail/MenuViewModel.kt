/*
 * Sends add-to-blacklist and remove-from-blacklist requests for a user through a lazily created
 * MenuApi. Each successful response is published on its own observable, and failed responses
 * publish nothing.
 */
package app.home.detail

import app.home.api.MenuApi
import unnamed.ObservableValue
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.UserDetailBean

class MenuViewModel : BaseViewModel() {
    /**
     * MenuApiFactory is passed as the initializer, so the MenuApi is built on the first use of api
     * and reused after that.
     */
    private val apiLazy = lazy(MenuApiFactory)
    private val api get() = apiLazy.value

    /**
     * @Description 添加到黑名单
     */
    fun addBlackList(bean: UserDetailBean) {
        request({ api.addBlackList(bean) }, {
            if (it.isSuccess) {
                addBlackListResult.value = it
            }
        })
    }

    /**
     * @Description 移除黑名单
     */
    fun removeBlackList(bean: UserDetailBean) {
        request({ api.removeBlackList(bean) }, {
            if (it.isSuccess) {
                removeBlackListResult.value = it
            }
        })
    }

    val addBlackListResult = ObservableValue<Any>()
    val removeBlackListResult = ObservableValue<Any>()

    private object MenuApiFactory: () -> MenuApi {
        override fun invoke(): MenuApi = MenuApi()
    }
}
