/*
 * Lists the users of one home tab, identified by type. addItems appends further pages, and
 * onUserHeart marks a hearted user so the button shows the hearted state and is disabled.
 * restoreScroll shares the companion's position map across adapter instances: the first call on a
 * new adapter scrolls back to its type's saved row, and every later call records the current first
 * visible row. Taps are single-click guarded; a heart goes through UserManager, and a row opens
 * the user detail route with the uid.
 */
package chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemCommendBinding
import app.user.UserManager
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean
import res.R
import router.ArouterNavigator

/**
 * The users of one home list tab (type): avatar, nickname, age and city, sign, and a heart button
 * (sends a heart; a user already hearted shows so). A row opens the user's detail page.
 */
class CommendAdapter(
    val fragment: Fragment,
    val list: MutableList<HomeListBean>,
    val bean: HomePageBean<HomeListBean>,
    val type: Int
) : RecyclerView.Adapter<CommendAdapter.Holder>() {

    companion object {
        /** First visible row of each list type, saved when its list stops scrolling. */
        private val positions = HashMap<Int, Int>()
    }

    /**
     * Set per adapter; it stays false until the first restoreScroll call.
     */
    private var restored = false

    /** Appends a further page. */
    fun addItems(items: List<HomeListBean>?) {
        if (items.isNullOrEmpty()) return
        // Example: 20 rows plus 10 new ones notify the range that starts at 20 and has a count of
        // 10.
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    /** The user [uid] got a heart: the row shows it. */
    fun onUserHeart(uid: String) {
        // Every row with this uid is marked, not only the first one.
        list.forEachIndexed { index, item ->
            if (item.uid == uid) {
                item.isHeart = 1
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The first call on a new list puts back the row this tab was scrolled to; later calls save
     * where the list is now.
     */
    fun restoreScroll(layoutManager: LinearLayoutManager) {
        if (!restored) {
            restored = true
            // Only saved positions from 1 to itemCount minus 1 are used. Position 0 is already the
            // top, and a saved 25 with 20 rows loaded is skipped.
            positions[type]?.takeIf { it in 1 until itemCount }?.let { layoutManager.scrollToPositionWithOffset(it, 0) }
        } else {
            // On an empty list this can save NO_POSITION (-1); the range check above never
            // restores it.
            positions[type] = layoutManager.findFirstVisibleItemPosition()
        }
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemCommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            // A null city is formatted as empty text.
            tvInfo.text = root.context.getString(R.string.home_user_info, item.age, item.city.orEmpty())
            tvSign.text = item.sign
            tvHeart.setText(if (item.isHeart == 1) R.string.home_hearted else R.string.home_heart)
            // A user already hearted (isHeart == 1) gets a disabled button.
            tvHeart.isEnabled = item.isHeart != 1
            tvHeart.setOnSingleClickListener {
                // When the fragment has no activity, the tap does nothing.
                val activity = fragment.activity ?: return@setOnSingleClickListener
                UserManager.instance.sendHeart(activity, activity.window.decorView as ViewGroup, item.uid)
            }
            root.setOnSingleClickListener { ArouterNavigator.navigate("/home/userDetail") { withString("uid", item.uid) } }
        }
    }

    class Holder(val binding: ItemCommendBinding) : RecyclerView.ViewHolder(binding.root)
}
