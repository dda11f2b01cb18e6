/*
 * A base DialogFragment that creates its view binding in onCreateView, runs initView, and clears
 * the binding in onDestroyView.
 */
package com.garrovia.chat.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    @JvmField
    var _binding: T? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding: T
        get() = _binding!!

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set before initView, so initView can read binding.
        _binding = createBinding(inflater, container)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
