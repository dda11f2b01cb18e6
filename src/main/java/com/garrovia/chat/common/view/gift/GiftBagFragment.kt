/*
 * Builds the bag tab as a single centered text view saying the bag is empty. newInstance puts the
 * uid into the arguments under "UID", which onCreateView does not read.
 */
package com.garrovia.chat.common.view.gift

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The gift panel's bag tab: the gifts the user owns; the bag is empty here (nothing gives gifts to keep). */
class GiftBagFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context).apply {
            text = "背包空空如也"
            gravity = Gravity.CENTER
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(uid: String) = GiftBagFragment().apply {
            // The uid is kept in the arguments, which the fragment manager restores when it
            // recreates the fragment.
            arguments = Bundle().apply { putString("UID", uid) }
        }
    }
}
