package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the business-trip city picker; its layout binds no member of it. */
class OutWorkSelectViewModel : ViewModel()
