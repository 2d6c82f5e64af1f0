package com.melsatix.common.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ixtatia.kongdui.R
import com.melsatix.common.ui.view.StatusView

/**
 * Activity whose page sits in a StatusView inside the base layout getBaseLayoutId. The view model
 * from onLoad drives the StatusView through uiState; the data binding layout getLayoutId is
 * inflated when content is first shown, and onBindAfter and then subscribeUI run then, so both find
 * the binding and the loaded data. Without a view model the content shows at once.
 */
abstract class BaseStatusViewBindingActivity<B : ViewDataBinding> : BaseActivity() {

    lateinit var binding: B
        private set

    lateinit var statusView: StatusView
        private set

    open fun getBaseLayoutId() = R.layout.base_layout

    open fun getIncludeToolBar() = true

    open fun onLoad(): BaseLoadingViewModel? = null

    open fun subscribeUI() {}

    open fun onBindAfter() {}

    fun isBind() = ::binding.isInitialized

    final override fun getAutoSetContentByLayoutId() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBaseLayoutId())
        statusView = findViewById(R.id.baseStatusView)
        if (getIncludeToolBar()) setToolBar()
        val model = onLoad()
        statusView.setOnStateChangeListener(object : StatusView.OnStateChangeListener {
            override fun onErrorClick() {
                model?.netLoad()
            }

            override fun onContentShow() {
                if (isBind()) return
                binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), statusView, false)
                binding.lifecycleOwner = this@BaseStatusViewBindingActivity
                statusView.setContent(binding.root, View.VISIBLE)
                onBindAfter()
                subscribeUI()
            }
        })
        model?.uiState?.observe(this) { statusView.setState(it) }
        if (model == null) statusView.setState(6) else model.netLoad()
    }
}
