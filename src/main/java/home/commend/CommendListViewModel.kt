/*
 * Loads pages of the recommended home list through the repository, posts each response to
 * homeListLiveData, and builds or extends the fragment's list adapter from it. A successful fetch
 * with lastId 0 drops the fragment's adapter, so the next showHomeList call creates a fresh
 * adapter instead of appending. The isLoading flag blocks overlapping fetches. homeList holds a
 * copy of every item shown since the adapter was last rebuilt.
 */
package home.commend

import chat.adapter.CommendAdapter
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import com.garrovia.chat.home.ui.commend.CommendListFragment
import app.databinding.CommendListBinding
import tn.CommendRepository
import unnamed.ObservableValue

class CommendListViewModel : BaseViewModel() {
    val repository: CommendRepository by lazy { CommendRepository() }

    val homeListLiveData = ObservableValue<HomePageBean<HomeListBean>?>()

    var lastId: Int? = null
    val homeList = mutableListOf<HomeListBean>()

    var isLoading = false

    /**
     * True before any page has loaded (null) or when the server last returned 0 as the last id.
     */
    val isFirstPage get() = lastId == null || lastId == 0

    fun fetchHomeList(fragment: CommendListFragment, page: Int, lastId: Int?) {
        if (isLoading) return
        isLoading = true

        request(block = { repository.loadHomeList(page, lastId ?: 0) }, success = {
            // 首次加载成功时重建适配器
            if (it.isSuccess) {
                // Tests the lastId parameter, not the field. loadPage always passes 0, so every
                // successful page loaded through it resets the adapter.
                if (lastId == 0) {
                    fragment.adapter = null
                }
            }
            if (it.isSuccess) {
                // Saved only on success; a failed response keeps the previous cursor.
                this.lastId = it.data?.lastId
            }
            homeListLiveData.value = it
            isLoading = false
        })
    }

    fun loadPage(fragment: CommendListFragment, page: Int) {
        fetchHomeList(fragment, page, 0)
    }


    fun refreshHomeList(fragment: CommendListFragment, page: Int) {
        homeList.clear()
        loadPage(fragment, page)
    }

    fun showHomeList(fragment: CommendListFragment, binding: CommendListBinding, bean: HomePageBean<HomeListBean>) {
        if (fragment.adapter == null) {
            fragment.adapter = CommendAdapter(
                fragment,
                bean.list.orEmpty().toMutableList(),
                bean,
                fragment.typeArg
            )
            binding.pageLoadView.d.recyclerView.adapter = fragment.adapter
            // Cleared here because the new adapter starts from this bean's list, which is then
            // copied back in below.
            homeList.clear()
        } else {
            fragment.adapter?.addItems(bean.list)
        }
        homeList.addAll(bean.list.orEmpty().toMutableList())
    }
}
