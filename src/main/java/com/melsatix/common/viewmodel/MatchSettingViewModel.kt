package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseLoadingViewModel

/** The match-setting page's view model. */
class MatchSettingViewModel : BaseLoadingViewModel()
