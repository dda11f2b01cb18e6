/*
 * Lets the user edit the home-list filter (height, hometown, current region, dating target,
 * assets, a real-portrait switch and a range seek bar) and save it. Each time the screen starts,
 * the view model loads the saved filter. The filterState observer writes that filter into the
 * views, and only then attaches the switch listener. Every edit goes to a viewModel.updateX call
 * with the binding. Leaving while viewModel.editedFilter() is non-null asks whether to save. A
 * successful save, seen through saveState, closes the screen and posts a home-list refresh event.
 */
package com.garrovia.chat.home.ui.filter

import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.CitySelectorDialog
import com.garrovia.chat.common.base.FilterDoubleSelectorDialog
import com.garrovia.chat.common.base.SingleSelectorDialog
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.SeekBarPressure
import app.databinding.FilterHomeBinding
import helper.stringOf
import app.ui.DebouncedClickListener
import app.user.CommonConfigManager
import app.user.UserManager
import res.R
import router.ArouterNavigator
import viewmodel.FilterHomeViewModel

@Route(path = "/home/filter")
class FilterHomeActivity : BaseActivity<FilterHomeBinding>() {

    /**
     * Activity-scoped view model, so the dialog callbacks and the listeners below all share one
     * filter state.
     */
    val viewModel by viewModels<FilterHomeViewModel>()

    override fun finish() {
        // Unsaved filter changes: ask whether to save them before leaving
        if (viewModel.editedFilter() != null) {
            val title =  getString(R.string.filter_quit_content)
            // Confirm only starts the save. The screen closes later, from the saveState observer.
            // Cancel closes at once through finishFromDialog and drops the edits.
            BaseDialog.createAndShow(this, titleTxt = title, confirmTxt = stringOf(this, R.string.chat_continue),
                onCancel = { finishFromDialog() },
                onConfirm = { viewModel.saveFilter() })
        } else {
            super.finish()
        }
    }

    /**
     * Each item opens its picker only if the user's own profile already has the matching field.
     * Otherwise showEditRequired is called instead.
     */
    val clickListener = object : DebouncedClickListener() {
        override fun onValidClick(v: View?) {
            when (v?.id) {
                R.id.itemHeight -> {
                    if (UserManager.instance.hasHeight()) {
                        // Options come from the user config delivered to this callback, with the
                        // activity as lifecycle owner.
                        CommonConfigManager.observeUserConfig(this@FilterHomeActivity) {
                            // The initial left and right values are the heights currently in the
                            // loaded filter, and either may be null.
                            FilterDoubleSelectorDialog.show(
                                this@FilterHomeActivity,
                                getString(R.string.ok),
                                left = viewModel.filterState().value?.data?.heightStart,
                                right = viewModel.filterState().value?.data?.heightEnd,
                                unlimited = viewModel.unlimitedOption(),
                                options = it.heightOption
                            ) { left: String, right: String ->
                                viewModel.updateHeight(
                                    binding,
                                    left,
                                    right
                                )
                            }
                        }
                    } else {
                        viewModel.showEditRequired(v!!.context)
                    }
                }
                R.id.itemHometown -> {
                    if (UserManager.instance.hasHomeRegion()) {
                        CommonConfigManager.loadProvinceList(lifecycleScope) {
                            val city = CitySelectorDialog
                            // A missing saved id falls back to 0 when passed as the dialog
                            // default.
                            val saveProvinceId: Int? = viewModel.filterState().value?.data?.homeProvinceId
                            val saveCityId: Int? = viewModel.filterState().value?.data?.homeCityId
                            // toMutableList makes a new list, so inserting the unlimited entry
                            // leaves the loaded province list unchanged.
                            val provinceList = it.toMutableList()
                            // First entry stands for "no limit"
                            provinceList.add(0, viewModel.unlimitedProvince())
                            city.show(
                                this@FilterHomeActivity,
                                title = getString(R.string.dialog_hometown_title),
                                defaultProvinceId = saveProvinceId ?: 0,
                                defaultCityId = saveCityId ?: 0,
                                list = provinceList,
                                onSelected = { provinceId: Int?, provinceName: String?, cityId: Int?, cityName: String? ->
                                    viewModel.updateHometown(binding, provinceId, provinceName, cityId, cityName)
                                })
                        }
                    } else {
                        viewModel.showEditRequired(v!!.context)
                    }
                }
                R.id.itemAddress -> {
                    if (UserManager.instance.hasNowRegion()) {
                        // Even with a current region set, this item only shows a toast and changes
                        // nothing in the filter.
                        AppToast.show(getString(R.string.upcoming_features))
                    } else {
                        viewModel.showEditRequired(v!!.context)
                    }
                }
                R.id.itemTarget -> {
                    if (UserManager.instance.hasPurpose()) {
                        CommonConfigManager.observeUserConfig(this@FilterHomeActivity) {
                            SingleSelectorDialog.show(
                                this@FilterHomeActivity,
                                getString(R.string.home_filter_target),
                                getString(R.string.ok),
                                default = binding.itemTarget.getContent(),
                                data = it.datingPurposeOption.toMutableList().apply {
                                    // The unlimited choice is inserted at index 0, ahead of the
                                    // configured purposes.
                                    add(0, viewModel.unlimitedOption())
                                }
                            ) {
                                viewModel.updateTarget(binding, it)
                            }
                        }
                    } else {
                        viewModel.showEditRequired(v!!.context)
                    }
                }
                R.id.itemAssets -> {
                    if (UserManager.instance.hasAssets()) {
                        CommonConfigManager.observeUserConfig(this@FilterHomeActivity) {
                            SingleSelectorDialog.show(
                                this@FilterHomeActivity,
                                getString(R.string.dialog_assets_title),
                                getString(R.string.ok),
                                default = binding.itemAssets.getContent(),
                                data = it.assetsOptionSelect.toMutableList().apply {
                                    // Same as the target picker: the unlimited option goes first,
                                    // then the configured asset options.
                                    add(0, viewModel.unlimitedOption())
                                }
                            ) {
                                viewModel.updateAssets(binding, it)
                            }
                        }
                    } else {
                        viewModel.showEditRequired(v!!.context)
                    }
                }
            }
        }
    }

    /**
     * Calls the base finish directly, skipping the override above. Calling finish() here would
     * show the save prompt again for unsaved edits.
     */
    private fun finishFromDialog() {
        super@FilterHomeActivity.finish()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the filter is reloaded after returning from another screen, such
        // as portrait verification.
        viewModel.loadFilter()
    }


    /**
     * Only users with a verified real portrait can change this switch. For anyone else, the switch
     * is reset and a dialog offers to go verify.
     */
    val checkedListener = CompoundButton.OnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
        if (UserManager.instance.isRealPortraitVerified()) {
            viewModel.updateRealHeader(binding, isChecked)
        } else {
            // Resets the switch so the UI never shows a filter value that was not stored.
            buttonView.isChecked = false
            val context = buttonView.context
            val title = getString(R.string.filter_edit_verify_content)
            val cancelStr = getString(R.string.filter_edit_cancel)
            val okStr = getString(R.string.go_verify)
            // Confirm navigates to the real-portrait route. Cancel only closes the dialog, and the
            // switch stays off.
            BaseDialog.createAndShow(
                context,
                titleTxt = title,
                cancelTxt = cancelStr,
                confirmTxt = okStr,
                onConfirm = {
                    ArouterNavigator.navigate("/user/realHeader")
                })
        }
    }

    val rangeChangeListener = object : SeekBarPressure.RangeChangeListener {
        override fun onRangeChanged(
            view: SeekBarPressure?,
            value1: Double,
            value2: Double
        ) {
            // Both ends of the range go straight to the view model on every change. The track
            // start and stop callbacks below do nothing.
            viewModel.updateRange(binding, value1, value2)
        }

        override fun onStartTrack() {
        }

        override fun onStopTrack() {
        }
    }

    override fun createBinding(): FilterHomeBinding {
        return FilterHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {

    }

    override fun initListeners() {
        binding.apply {
            setClickListeners(
                clickListener,
                itemHeight,
                itemHometown,
                itemAddress,
                itemTarget,
                itemAssets
            )

            // The title bar's right action works like a done button. It saves when there are
            // edits. Otherwise it closes and requests a refresh directly, since no save result
            // will arrive.
            titleBar.setRightMoreEnable(true)
            titleBar.setRightMoreClick {
                if (viewModel.editedFilter() != null) {
                    viewModel.saveFilter()
                } else {
                    finishFromDialog()
                    // Posts true under HOME_REFRESH_LIST_KEY so that observers of that key can
                    // reload the home list.
                    LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").post(true)
                }
            }

            seekBar.setOnSeekBarChangeListener(rangeChangeListener)

            // On each successful load, the filter is bound into the views before the switch
            // listener is attached. Any switch state set during the first bind therefore reaches
            // no listener.
            viewModel.filterState().observeState(this@FilterHomeActivity) {
                onSuccess {
                    viewModel.bindFilter(binding, it)
                    binding.switchRealHeader.setOnCheckedChangeListener(checkedListener)
                }
            }

            viewModel.saveState().observeState(this@FilterHomeActivity) {
                onSuccess {
                    // Closes without the unsaved-changes prompt, then asks the home list to
                    // refresh.
                    finishFromDialog()
                    LiveEventBus.get<Boolean>("HOME_REFRESH_LIST_KEY").post(true)
                }
            }
        }
    }

    override fun initData() {
    }
}
