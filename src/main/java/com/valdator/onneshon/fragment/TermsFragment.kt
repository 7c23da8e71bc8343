/*
 * Shows the static terms layout; there is no logic beyond inflating it.
 */
package com.valdator.onneshon.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.valdator.onneshon.R

@Suppress("SpellCheckingInspection", "PropertyName")
class TermsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout is inflated with no parent, so the root's layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_terms, null, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
