package com.melsatix.common.ui.base

import androidx.lifecycle.MutableLiveData

/**
 * View model behind a page with a StatusView. uiState carries the StatusView state:
 * 1 loading, 2 or 3 error, 4 empty, 6 content, 7 location error; 8 and 9 show and hide the
 * loading indicator over the current page.
 */
abstract class BaseLoadingViewModel : BaseAndroidViewModel() {

    private var finished = false

    val uiState: MutableLiveData<Int> = object : MutableLiveData<Int>() {
        override fun setValue(value: Int?) {
            if (value == 6) finished = true
            super.setValue(value)
        }
    }

    /** True once the content has been shown, so later loads refresh or page a shown list. */
    fun isFinish() = finished

    /** Loads the page; the page calls it first and again on a retry from the error view. */
    abstract fun netLoad()
}
