package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** The image picker's view model. */
class ImagePickerViewModel : ViewModel()
