/*
 * Inflates the legacy purchase layout and keeps its binding only while the view exists, clearing
 * it in onDestroyView.
 */
package com.cyriro.android.authentication.legacypurchase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LegacyPurchaseBinding

/** The legacy purchase screen: its texts, which CreateAccountObserver kind 4 shows. */
class LegacyPurchaseFragment : Fragment() {
    var binding: LegacyPurchaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LegacyPurchaseBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the destroyed view.
        binding = null
        super.onDestroyView()
    }
}
