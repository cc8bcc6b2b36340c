// Stand-in for ViewBindingKTX (com.dylanc.viewbinding, not served by any registry): only the members this project calls.
package com.dylanc.viewbinding.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface FragmentBinding<VB : ViewBinding> : BindingOwner<VB> {
    fun createViewWithBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View

    /** The form a fragment calls on itself; its receiver is the fragment (kept apart from the JVM signature above). */
    fun FragmentBinding<VB>.createViewWithBinding(inflater: LayoutInflater, container: ViewGroup?): View =
        this@FragmentBinding.createViewWithBinding(this as Fragment, inflater, container)
}

/** Inflates the binding named by the fragment class's type argument. */
class FragmentBindingDelegate<VB : ViewBinding> : FragmentBinding<VB> {
    private var _binding: VB? = null

    override fun getBinding(): VB = _binding ?: throw IllegalStateException("binding used before the view was created")

    override fun createViewWithBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): View =
        BindingReflection.inflate<VB>(fragment, inflater, container).also { _binding = it }.root
}
