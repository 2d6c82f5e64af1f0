/*
 * Hosts an FgtDynamic fragment, created with true and the current user's id (null when no user
 * info is held), inside the R.id.content container of activity_dynamic.
 */
package com.melsatix.common.ui.user

import com.melsatix.common.data.CommonInfo
import com.melsatix.common.ui.base.BaseActivity
import com.melsatix.common.ui.user.fragment.FgtDynamic
import com.ixtatia.kongdui.R

class DynamicActivity : BaseActivity() {
    override fun init() {
        supportFragmentManager
            .beginTransaction()
            .add(R.id.content, FgtDynamic.newInstance(true, CommonInfo.userInfo?.userId))
            .commit()
    }

    override fun activityTitle() = "我的动态"

    override fun getLayoutId() = R.layout.activity_dynamic
}
