package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseAndroidViewModel

/** The home screen's shared view model. */
class MainViewModel : BaseAndroidViewModel()
