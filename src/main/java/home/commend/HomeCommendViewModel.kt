/*
 * Holds the home header state: four observables that the repository requests fill in, and the
 * binding code that shows or hides the diamond entry and the edit-profile tips from homeInfo. The
 * bind methods read homeInfo.value at call time. If fetchHomeInfo has not delivered yet, those
 * checks see null and hide both views. Closing the tips saves the current time in MmkvStore under
 * editTipsKey, which keeps the tips hidden for the rest of that day. While the tips are visible,
 * the view pager's bottom padding is set to their height, and closing the tips gives that padding
 * back.
 */
package home.commend

import android.view.View
import app.databinding.CommendHeaderBinding
import app.ui.DateUtils2
import app.ui.MmkvStore
import app.user.AppNavigator
import app.user.UserManager
import app.viewscope.ViewClickUtils
import cn.R
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import fn.HomeRepository
import unnamed.ObservableValue
import router.ArouterNavigator
import app.startup.UidEncoder

class HomeCommendViewModel : BaseViewModel() {
    val editTipsKey = "HOME_COMMEND_EDIT_TIPS_KEY"

    val homeInfo = ObservableValue<HomeInfoBean>()
    val firstHomeInfo = ObservableValue<HomeInfoBean>()
    val cityInfo = ObservableValue<CityInfoBean>()
    val matchSwitch = ObservableValue<MatchSwitchBean>()
    val repository = HomeRepository()

    fun setup() {}

    /**
     * 绑定钻石模块
     */
    fun bindDiamond(binding: CommendHeaderBinding) {
        // Shows the diamond entry only when the loaded home info flags it and the user has a
        // non-empty real-people declaration. Otherwise the layout is set to GONE.
        if (homeInfo.value?.data?.isShowDiamond == true) {
            if (UserManager.instance.getRealPeopleDeclaration().isNotEmpty()) {
                binding.diamondIcon.setImageResource(
                    if (UserManager.instance.getRealPeopleDeclaration().isNotEmpty()) {
                        R.drawable.diamond_verified
                    } else R.drawable.diamond_unverified
                )
                binding.diamondLayout.visibility = View.VISIBLE
                binding.diamondText.text = homeInfo.value?.data?.taskDiamond
                ViewClickUtils.setOnSingleClickListener(binding.diamondLayout) { openDiamondPage(it) }
            } else {
                binding.diamondLayout.visibility = View.GONE
            }
        } else {
            binding.diamondLayout.visibility = View.GONE
        }
    }

    /**
     * 处理资料提示显示逻辑
     */
    fun bindEditTips(binding: CommendHeaderBinding) {
        val showEditTipsKey = editTipsKey
        // A close time recorded earlier today, as judged by DateUtils2.isToday, keeps the tips
        // hidden before homeInfo is even checked.
        if (DateUtils2.isToday(MmkvStore.getLong2(showEditTipsKey, 0))) {
            binding.editTipsLayout.visibility = View.GONE
            return
        }

        if (homeInfo.value?.data?.isShowEdit == true) {
            binding.editTipsLayout.visibility = View.VISIBLE
            binding.editTipsText.text = homeInfo.value?.data?.userInfoRewardText
            // Posted so the height is read after layout. Read straight away, a view that has just
            // become visible can still report a height of 0.
            binding.editTipsLayout.post {
                adjustViewPagerPadding(binding)
            }
            ViewClickUtils.setOnSingleClickListener(binding.editTipsClose) { onEditTipsClose(this, binding, it) }
            binding.editTipsLayout.setOnClickListener {
                openEditPage(it);
            }
        } else {
            binding.editTipsLayout.visibility = View.GONE
        }
    }

    /**
     * Reserves bottom padding equal to the tips height so the pager content leaves room for the
     * tips, and keeps the other three sides unchanged.
     */
    private fun adjustViewPagerPadding(binding: CommendHeaderBinding) {
        val u: View = binding.viewPager
        u.setPadding(
            u.paddingLeft,
            u.paddingTop,
            u.paddingRight,
            binding.editTipsLayout.getHeight()
        )
    }

    private var tipShown = false

    /**
     * 编辑资料提示关闭事件
     */
    fun onEditTipsClose(
        viewModel: HomeCommendViewModel,
        binding: CommendHeaderBinding,
        v: View?,
    ) {
        // The stored time is what bindEditTips compares with today. The bottom padding is then set
        // back to 0, undoing adjustViewPagerPadding.
        MmkvStore.putLong2(viewModel.editTipsKey, System.currentTimeMillis())
        binding.editTipsLayout.visibility = View.GONE
        val u: View = binding.viewPager
        u.setPadding(u.paddingLeft, u.paddingTop, u.paddingRight, 0)
    }

    /**
     * 打开编辑资料页面
     */
    fun openEditPage(v: View?) {
        ArouterNavigator.navigate("/user/edit")
    }

    /**
     * 打开钻石页面
     */
    fun openDiamondPage(v: View?) {
        AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
    }

    /**
     * 获取城市信息
     */
    fun fetchCityInfo() {
        request(
            block = {
                repository.getCityInfo()
            },
            success = {
                cityInfo.setValue(it)
            }
        )
    }

    /**
     * 获取首页信息
     */
    fun fetchFirstHomeInfo() {
        // Same request as fetchHomeInfo, but the result goes to firstHomeInfo, leaving homeInfo
        // and the header bindings that read it untouched.
        request(
            block = {
                repository.getHomeInfo()
            },
            success = {
                firstHomeInfo.value = it
            }
        )
    }

    /**
     * 获取首页信息
     */
    fun fetchHomeInfo() {
        request(
            block = {
                repository.getHomeInfo()
            },
            success = {
                homeInfo.value = it
            }
        )
    }

    /**
     * 匹配男生
     */
    fun matchMale(sex: Int, canSkipCallBackCall: Boolean) {
        // Both arguments are passed to the repository unchanged, and the resulting switch state is
        // published through matchSwitch.
        request(
            block = {
                repository.matchMale(sex, canSkipCallBackCall)
            },
            success = {
                matchSwitch.value = it
            }
        )
    }
}
