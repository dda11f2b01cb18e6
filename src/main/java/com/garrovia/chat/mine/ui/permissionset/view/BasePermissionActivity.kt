/*
 * Shared base for the permission screens: it owns a PermissionViewModel, loads the permissions in
 * initData, and passes SetPermissionInfoRequest builder lambdas to submitPermission. onItemSelect
 * and updatePermission take the same path.
 */
package com.garrovia.chat.mine.ui.permissionset.view

import android.view.View
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.SetPermissionInfoRequest
import permission.PermissionViewModel
import res.R

abstract class BasePermissionActivity<T : ViewBinding> : BaseActivity<T>(), View.OnClickListener {

    val viewModel: PermissionViewModel by viewModels()

    override fun getNavigationBarColor(): Int = R.color.navigation_bar

    override fun initData() {
        viewModel.loadPermissions()
    }

    /**
     * A no-op default, so subclasses can call super.onClick before handling their own views.
     */
    override fun onClick(view: View?) = Unit

    fun onItemSelect(value: SetPermissionInfoRequest.() -> Unit) {
        viewModel.submitPermission(value)
    }

    fun updatePermission(value: SetPermissionInfoRequest.() -> Unit) = onItemSelect(value)

}
