package com.melsatix.common.ui.find.task

import androidx.lifecycle.ViewModel

/** View model of the task-type page; its layout binds no member of it. */
class SendFindTaskTypeViewModel : ViewModel()
