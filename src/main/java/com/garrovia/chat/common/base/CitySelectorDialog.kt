/*
 * Shows a bottom popup with two linked wheels, provinces on the left and the chosen province's
 * cities on the right, and reports the picked pair through onSelected. show() hands a new dialog
 * to XPopup. onCreate then fills both wheels, makes each province selection rebuild the city wheel
 * through updateCities, and applies the default ids last. The companion's click handlers read the
 * wheels' current indexes back into list, so the province wheel's order must match list and the
 * city wheel's order must match that province's cites.
 */
package com.garrovia.chat.common.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.net.entity.CityBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import common.R
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener

/**
 * onSelected receives the province id, province name, city id and city name, in that order;
 * onCancel is called only by the cancel button's handler.
 */
class CitySelectorDialog(
    context: Context,
    val title: String? = null,
    val subtitle: String? = null,
    val defaultProvinceId: Int?,
    val defaultCityId: Int?,
    val list: List<ProvinceBean>,
    val onSelected: (Int?, String?, Int?, String?) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {
    companion object {

        fun show(
            context: Context,
            title: String? = null,
            subtitle: String? = null,
            defaultProvinceId: Int? = null,
            defaultCityId: Int? = null,
            list: List<ProvinceBean>?,
            onSelected: (Int?, String?, Int?, String?) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            XPopup.Builder(context)
                .asCustom(CitySelectorDialog(context, title, subtitle, defaultProvinceId, defaultCityId, list ?: emptyList(), onSelected, onCancel))
                .show()
        }

        private fun updateCities(wvCity: WheelView, dialog: CitySelectorDialog, i: Int) {
            val currentItem = wvCity.currentItem
            val cites = dialog.list[i].cites

            if (cites.isNullOrEmpty()) {
                // A province without cities shows itself as the only city entry
                wvCity.adapter = CityWheelAdapter(listOf(CityBean(dialog.list[i].id, dialog.list[i].name)))
            } else {
                wvCity.adapter = CityWheelAdapter(cites)
                // The city index is kept across provinces when it still fits: with index 3
                // selected, switching to a province of 6 cities stays at 3, while one of 3 cities
                // (indexes 0 to 2) resets to 0.
                if (currentItem >= wvCity.adapter.itemsCount) {
                    wvCity.currentItem = 0
                }
            }

        }

        private fun onConfirmClick(dialog: CitySelectorDialog, wvProvince: WheelView, wvCity: WheelView, view: View) {
            // Dismisses before the callback, so onSelected runs after dismiss() has been called.
            dialog.dismiss()
            // The province is read before the try, so the fallback in the catch can still report
            // it.
            val bean = dialog.list[wvProvince.currentItem]
            try {
                val cites = dialog.list[wvProvince.currentItem].cites

                // A province without cities reports city id 0 and an empty name, even though the
                // city wheel lists the province itself as its one entry.
                val cityBean = if (cites.isNullOrEmpty()) {
                    CityBean(0, "")
                } else {
                    cites[wvCity.currentItem]
                }
                dialog.onSelected(bean.id, bean.name, cityBean.id, cityBean.name)
            } catch (e: Exception) {
                // Any failure while reading the city, such as a city index outside cites, is
                // printed and then reported with the same id 0 and empty name.
                e.printStackTrace()
                dialog.onSelected(bean.id, bean.name, 0, "")
            }
        }

        private fun onCancelClick(dialog: CitySelectorDialog, view: View) {
            dialog.dismiss()
            dialog.onCancel()
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
        }
        if (subtitle != null) {
            findViewById<TextView>(R.id.tvSubTitle).text = subtitle
        }
        val wvProvince = findViewById<WheelView>(R.id.wvLeft)
        val wvCity = findViewById<WheelView>(R.id.wvRight)

        // 省份
        wvProvince.visibility = View.VISIBLE
        wvProvince.adapter = ProvinceWheelAdapter(list)
        // The province wheel starts at the first province; the default selection at the end of
        // onCreate may move it after both wheels and buttons are set up.
        wvProvince.currentItem = 0
        wvProvince.setItemsVisibleCount(5)
        wvProvince.setDividerType(WheelView.DividerType.WRAP)
        wvProvince.setLineSpacingMultiplier(3f)
        wvProvince.setDividerColor(Color.parseColor("#ff7a00"))
        wvProvince.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvProvince.setCyclic(false)

        // Each province selection rebuilds the city wheel from that province's cities.
        wvProvince.setOnItemSelectedListener { updateCities(wvCity, this, it) }

        // 城市
        wvCity.visibility = View.VISIBLE
        // The city wheel starts with the first province's cities, matching the province wheel's
        // starting index 0.
        wvCity.adapter = CityWheelAdapter(list[0].cites)
        wvCity.currentItem = 0
        wvCity.setItemsVisibleCount(5)
        wvCity.setDividerType(WheelView.DividerType.WRAP)
        wvCity.setLineSpacingMultiplier(3f)
        wvCity.setDividerColor(Color.parseColor("#ff7a00"))
        wvCity.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvCity.setCyclic(false)

        findViewById<View>(R.id.btnConfirm).setOnSingleClickListener { onConfirmClick(this, wvProvince, wvCity, it) }

        findViewById<View>(R.id.btnCancel).setOnSingleClickListener { onCancelClick(this, it) }

        // Defaults apply only to positive ids. A province id that matches no entry leaves both
        // wheels at index 0, the city id is searched only within the matched province, and since
        // neither loop stops early, the last entry with a matching id wins.
        if (defaultProvinceId != null && defaultProvinceId > 0) {
            for (bean in list) {
                if (defaultProvinceId == bean.id) {
                    wvProvince.currentItem = list.indexOf(bean)
                    // The city wheel is set directly here rather than through updateCities, so the
                    // city index below is not reset by it.
                    wvCity.adapter = CityWheelAdapter(bean.cites)
                    if (defaultCityId != null && defaultCityId > 0) {
                        for (cityBean in bean.cites) {
                            if (defaultCityId == cityBean.id) {
                                wvCity.currentItem = bean.cites.indexOf(cityBean)
                            }
                        }
                    }
                }

            }
        }

    }


    // The layout must provide the tvTitle, tvSubTitle, wvLeft, wvRight, btnConfirm and btnCancel
    // ids that onCreate looks up.
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_city_selector
    }

    /** The province wheel's items: the provinces' names. */
    class ProvinceWheelAdapter(val list: List<ProvinceBean>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = list.size
        override fun getItem(index: Int): String = list[index].name
        /**
         * Name lookup gives the first province with that name, or -1 when none matches.
         */
        override fun indexOf(o: String?): Int = list.indexOfFirst { it.name == o }
    }

    /** The city wheel's items: the cities' names. */
    class CityWheelAdapter(val list: List<CityBean>) : WheelAdapter<String> {
        override fun getItemsCount(): Int = list.size
        override fun getItem(index: Int): String = list[index].name
        /**
         * Name lookup gives the first city with that name, or -1 when none matches.
         */
        override fun indexOf(o: String?): Int = list.indexOfFirst { it.name == o }
    }
}
