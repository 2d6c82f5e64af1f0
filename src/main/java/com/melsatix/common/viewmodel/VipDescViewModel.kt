package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseLoadingViewModel

/** The diamond-VIP page's view model. */
class VipDescViewModel : BaseLoadingViewModel()
