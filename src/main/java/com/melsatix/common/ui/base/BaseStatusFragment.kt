package com.melsatix.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.melsatix.common.ui.view.StatusView

/**
 * Fragment whose data binding layout getLayoutId sits in a StatusView that the view model from
 * onInit drives through uiState. When first shown it runs lazyInit, then subscribeUi, then loads,
 * unless needCustomDealLocation says the fragment loads once it has a location.
 */
abstract class BaseStatusFragment<B : ViewDataBinding> : BaseFragment() {

    lateinit var binding: B
        private set

    lateinit var statusView: StatusView
        private set

    private var model: BaseLoadingViewModel? = null

    abstract fun getLayoutId(): Int

    open fun onInit(): BaseLoadingViewModel? = null

    open fun subscribeUi() {}

    open fun needCustomDealLocation() = false

    /** The error view was tapped; it already shows loading, and the fragment starts the reload. */
    open fun onErrorPageClick() {}

    /** Runs each time the fragment is shown. */
    open fun onVisible() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        statusView = StatusView(inflater.context)
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), statusView, false)
        binding.lifecycleOwner = viewLifecycleOwner
        statusView.setContent(binding.root)
        statusView.setOnStateChangeListener(object : StatusView.OnStateChangeListener {
            override fun onErrorClick() = onErrorPageClick()
            override fun onContentShow() {}
        })
        return statusView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model = onInit()
        val model = model
        if (model == null) statusView.setState(6) else model.uiState.observe(viewLifecycleOwner) { statusView.setState(it) }
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        subscribeUi()
        if (!needCustomDealLocation()) model?.netLoad()
    }

    override fun onSupportVisible() = onVisible()
}
