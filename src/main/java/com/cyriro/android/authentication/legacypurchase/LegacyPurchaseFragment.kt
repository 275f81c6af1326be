package com.cyriro.android.authentication.legacypurchase

import androidx.fragment.app.Fragment
import app.databinding.LegacyPurchaseBinding

/** The legacy purchase screen. */
class LegacyPurchaseFragment : Fragment() {
    var binding: LegacyPurchaseBinding? = null
}
