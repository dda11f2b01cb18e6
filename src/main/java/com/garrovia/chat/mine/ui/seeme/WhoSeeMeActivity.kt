/*
 * Visitors are paged from WhoSeeMeViewModel: getVisitor(true) reloads from the start and
 * getVisitor(false) fetches the next page. Each successful page goes into the visitors list, which
 * VisitorAdapter reads directly. The list is replaced when viewModel.refreshing is set and
 * appended to otherwise. The open-VIP button buys VIP through the view model, and a paid result
 * hides the button and reloads the list.
 */
package com.garrovia.chat.mine.ui.seeme

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mine.seeme.WhoSeeMeViewModel
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.WhoSeeMeBean
import com.garrovia.chat.common.util.AppToast
import com.yunzhimemg.chuai.R
import databinding.ActivityWhoSeeMeBinding

/** Who saw me: the visitors page by page, and buying VIP. */
@Route(path = "/see/me")
class WhoSeeMeActivity : BaseActivity<ActivityWhoSeeMeBinding>() {

    val viewModel: WhoSeeMeViewModel by viewModels()
    private val visitors = mutableListOf<WhoSeeMeBean>()
    /**
     * The adapter holds the same list object as visitors, so clear and addAll here change what it
     * shows once notifyDataSetChanged is called.
     */
    private val adapter = VisitorAdapter(visitors)

    override fun createBinding() = ActivityWhoSeeMeBinding.inflate(layoutInflater)

    override fun initView() {
        binding.listLayout.RV.layoutManager = LinearLayoutManager(this)
        binding.listLayout.RV.adapter = adapter
        // The button is hidden only when the cached user info has isVip true. It shows when there
        // is no user info or isVip is false.
        binding.tvOpenVip.visibility = if (UserManager.instance.userInfo?.isVip == true) View.GONE else View.VISIBLE
    }

    override fun initData() {
        viewModel.getVisitor(true)
    }

    override fun initListeners() {
        binding.listLayout.onReload = { viewModel.getVisitor(true) }
        binding.listLayout.onLoadMore = { viewModel.getVisitor(false) }
        binding.tvOpenVip.setOnClickListener { viewModel.getVip() }
        viewModel.visitors.observeState(this) {
            onSuccess {
                // With refreshing set, the old rows go first. A reload of 20 rows over 40 shown
                // leaves 20, while a next page of 20 would make 60.
                if (viewModel.refreshing) visitors.clear()
                visitors.addAll(it.list)
                adapter.notifyDataSetChanged()
                binding.tvTotal.text = "共${it.total}位访客"
            }
            onComplete {
                // This hands the view model's lastId to the list layout for its load-more state,
                // then checks the adapter so the layout can show its empty view.
                binding.listLayout.updateLoadMoreState(viewModel.lastId)
                binding.listLayout.checkAdapterEmpty(adapter)
            }
        }
        viewModel.buyVipResult.observeState(this) {
            onSuccess {
                // Only a paid order hides the button and reloads from the first page. An unpaid
                // one shows a toast and leaves the button for another try.
                if (it.isPaid) {
                    binding.tvOpenVip.visibility = View.GONE
                    viewModel.getVisitor(true)
                } else {
                    AppToast.show("订单未支付")
                }
            }
        }
    }

    /**
     * The adapter binds one row per visitor and only reads the list. The activity changes the list
     * and then notifies the adapter.
     */
    class VisitorAdapter(private val list: List<WhoSeeMeBean>) : RecyclerView.Adapter<VisitorAdapter.Holder>() {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val avatar: ImageView = view.findViewById(R.id.iv_visitor_avatar)
            val name: TextView = view.findViewById(R.id.tv_visitor_name)
            val info: TextView = view.findViewById(R.id.tv_visitor_info)
            val time: TextView = view.findViewById(R.id.tv_visitor_time)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_visitor, parent, false))

        override fun getItemCount(): Int = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val bean = list[position]
            holder.avatar.loadImage(bean.avatar)
            holder.name.text = bean.nickname
            // Age and view count share one line, so age 25 and times 3 both appear in the same
            // text.
            holder.info.text = "${bean.age}岁 · 看过你${bean.times}次"
            holder.time.text = bean.updateTime
        }
    }
}
