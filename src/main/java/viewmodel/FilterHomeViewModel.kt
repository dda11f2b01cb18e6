package viewmodel

import android.content.Context
import app.databinding.FilterHomeBinding
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CityBean
import com.garrovia.chat.common.net.entity.HomeFilterBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import home.filter.HomeFilterRepo
import res.R
import router.ArouterNavigator
import unnamed.ObservableValue

/**
 * The home filter screen: the saved filter (filterState), the edits not saved yet (editedFilter,
 * null when there are none) and saving them (saveState).
 */
class FilterHomeViewModel : BaseViewModel() {
    private val repository = HomeFilterRepo()
    private val filter = ObservableValue<HomeFilterBean>()
    private val save = ObservableValue<Any>()
    private var edited: HomeFilterBean? = null

    fun filterState(): ObservableValue<HomeFilterBean> = filter

    fun saveState(): ObservableValue<Any> = save

    fun editedFilter(): HomeFilterBean? = edited

    fun unlimitedOption(): String = UNLIMITED

    fun unlimitedProvince(): ProvinceBean = ProvinceBean(0, UNLIMITED, listOf(CityBean(0, UNLIMITED)))

    /** Reads the saved filter; edits not saved are dropped. */
    fun loadFilter() {
        request(block = { repository.getHomeFilter() }, success = {
            if (it.isSuccess) edited = null
            filter.value = it
        })
    }

    /** Saves the edits; once saved they are the filter. */
    fun saveFilter() {
        val bean = edited ?: return
        request(block = { repository.setHomeFilter(bean) }, success = {
            if (it.isSuccess) {
                edited = null
                filter.value = ApiResponse(ApiResponse.SUCCESS, "", bean)
            }
            save.value = it
        })
    }

    /** Shows [bean] on the screen. */
    fun bindFilter(binding: FilterHomeBinding, bean: HomeFilterBean) {
        binding.itemHeight.setContent(range(bean.heightStart, bean.heightEnd))
        binding.itemHometown.setContent(
            if (bean.homeProvinceId == null || bean.homeProvinceId == 0) UNLIMITED
            else listOfNotNull(bean.homeProvinceName, bean.homeCityName?.takeIf { bean.homeCityId != 0 }).joinToString(" ")
        )
        binding.itemAddress.setContent(UNLIMITED)
        binding.itemTarget.setContent(bean.datingPurpose ?: UNLIMITED)
        binding.itemAssets.setContent(bean.assets ?: UNLIMITED)
        binding.seekBar.setRange(AGE_MIN.toDouble(), AGE_MAX.toDouble())
        binding.seekBar.setProgress((bean.ageStart ?: AGE_MIN).toDouble(), (bean.ageEnd ?: AGE_MAX).toDouble())
        binding.tvAgeRange.text = binding.root.context.getString(R.string.home_filter_age_range, bean.ageStart ?: AGE_MIN, bean.ageEnd ?: AGE_MAX)
        binding.switchRealHeader.isChecked = bean.realHeader == 1
    }

    private fun range(start: String?, end: String?): String =
        if (start == null && end == null) UNLIMITED else "${start ?: UNLIMITED}-${end ?: UNLIMITED}"

    private fun edit(block: HomeFilterBean.() -> Unit): HomeFilterBean =
        (edited ?: filter.value?.data?.copy() ?: HomeFilterBean()).apply(block).also { edited = it }

    private fun limit(value: String): String? = value.takeIf { it != UNLIMITED }

    fun updateHeight(binding: FilterHomeBinding, left: String, right: String) {
        val bean = edit {
            heightStart = limit(left)
            heightEnd = limit(right)
        }
        binding.itemHeight.setContent(range(bean.heightStart, bean.heightEnd))
    }

    fun updateHometown(binding: FilterHomeBinding, provinceId: Int?, provinceName: String?, cityId: Int?, cityName: String?) {
        edit {
            homeProvinceId = provinceId?.takeIf { it != 0 }
            homeProvinceName = provinceName?.takeIf { homeProvinceId != null }
            homeCityId = cityId?.takeIf { it != 0 && homeProvinceId != null }
            homeCityName = cityName?.takeIf { homeCityId != null }
        }
        binding.itemHometown.setContent(
            if (provinceId == null || provinceId == 0) UNLIMITED
            else listOfNotNull(provinceName, cityName?.takeIf { cityId != 0 && it != UNLIMITED }).joinToString(" ")
        )
    }

    fun updateTarget(binding: FilterHomeBinding, value: String) {
        edit { datingPurpose = limit(value) }
        binding.itemTarget.setContent(value)
    }

    fun updateAssets(binding: FilterHomeBinding, value: String) {
        edit { assets = limit(value) }
        binding.itemAssets.setContent(value)
    }

    fun updateRange(binding: FilterHomeBinding, value1: Double, value2: Double) {
        val low = value1.toInt()
        val high = value2.toInt()
        edit {
            ageStart = low.takeIf { it > AGE_MIN || high < AGE_MAX }
            ageEnd = high.takeIf { low > AGE_MIN || it < AGE_MAX }
        }
        binding.tvAgeRange.text = binding.root.context.getString(R.string.home_filter_age_range, low, high)
    }

    fun updateRealHeader(binding: FilterHomeBinding, checked: Boolean) {
        edit { realHeader = if (checked) 1 else 0 }
    }

    /** The user's own profile lacks the item's field: offers to fill it in first. */
    fun showEditRequired(context: Context) {
        BaseDialog.show(
            context,
            title = context.getString(R.string.home_filter_edit_required),
            confirmText = context.getString(R.string.home_filter_go_edit),
            onConfirm = { ArouterNavigator.navigate("/user/edit") }
        )
    }

    companion object {
        const val UNLIMITED = "不限"
        const val AGE_MIN = 18
        const val AGE_MAX = 60
    }
}
