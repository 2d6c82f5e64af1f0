package com.melsatix.common.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the find-search page; its layout binds no member of it. */
class FindSearchViewModel : ViewModel()
