/*
 * Fragment base that inflates layoutId through DataBindingUtil in onCreateView and keeps the
 * binding for subclasses.
 */
package com.melsatix.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Fragment whose view is the data binding layout layoutId. */
abstract class BaseXmlBindingFragment<B : ViewDataBinding> : BaseFragment() {

    lateinit var binding: B
        private set

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Ties LiveData in the binding to the view's lifecycle, so it stops updating when the view
        // is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
