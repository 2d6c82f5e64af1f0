package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** The message tab's view model. */
class MessageViewModel : ViewModel()
