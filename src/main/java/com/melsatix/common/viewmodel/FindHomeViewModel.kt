package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** The find tab's view model. */
class FindHomeViewModel : ViewModel()
