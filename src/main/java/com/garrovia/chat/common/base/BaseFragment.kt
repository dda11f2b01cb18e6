/*
 * A base Fragment that builds its view binding in onCreateView and then calls its setup hooks in a
 * fixed order: initArguments, initView, initObserve, initData, loadData. onLazyLoad runs on each
 * resume while the fragment is not hidden, and the binding is cleared when the view is destroyed.
 */
package com.garrovia.chat.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T : ViewBinding> : Fragment() {

    @JvmField
    var _binding: T? = null

    val binding: T
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    open fun initView() {}

    open fun initObserve() {}

    open fun initData() {}

    open fun initArguments() {}

    open fun loadData() {}

    open fun onLazyLoad() {

    }

    fun setClickListeners(click: View.OnClickListener, vararg views: View) {
        for (view in views) {
            view.setOnClickListener(click)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before any hook runs, so every hook can use binding.
        _binding = createBinding(inflater, container)
        initArguments()
        initView()
        initObserve()
        initData()
        loadData()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so onLazyLoad must cope with repeated
        // calls.
        if (!isHidden) onLazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
