package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** The help-and-feedback page's view model. */
class HelpViewModel : ViewModel()
