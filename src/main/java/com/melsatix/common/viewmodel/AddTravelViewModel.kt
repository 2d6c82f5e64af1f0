package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseAndroidViewModel

/** The travel-time picker; the page shows the loading overlay from the base's loading. */
class AddTravelViewModel : BaseAndroidViewModel()
