/*
 * Inflates the log-in layout and keeps its binding only while the view exists, clearing it in
 * onDestroyView.
 */
package com.cyriro.android.authentication.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LoginBinding

/** The log-in screen: what the merged classes' log-in kinds read of it. */
class LoginFragment : Fragment() {
    var binding: LoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LoginBinding.inflate(inflater, container, false).also { binding = it }.rootView

    override fun onDestroyView() {
        // Readers of binding must expect null once the view is gone.
        binding = null
        super.onDestroyView()
    }
}
