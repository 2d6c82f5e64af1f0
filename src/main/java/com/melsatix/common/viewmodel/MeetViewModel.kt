package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseLoadingViewModel

/** The meet tab's view model. */
class MeetViewModel : BaseLoadingViewModel()
