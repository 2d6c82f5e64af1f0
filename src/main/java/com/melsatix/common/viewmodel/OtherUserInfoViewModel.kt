package com.melsatix.common.viewmodel

import com.melsatix.common.ui.base.BaseLoadingViewModel

/** Another user's profile page; areSelf is true when it is the logged-in user's own. */
class OtherUserInfoViewModel : BaseLoadingViewModel() {
    var areSelf = false
}
