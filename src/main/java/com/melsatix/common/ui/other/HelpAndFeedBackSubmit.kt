package com.melsatix.common.ui.other

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** After the feedback went through: thanks the user and closes the page. */
internal suspend fun initDataSubmit(aty: HelpAndFeedBackActivity) = withContext(Dispatchers.Main) {
    Toast.makeText(aty, "提交成功，感谢你的反馈", Toast.LENGTH_SHORT).show()
    aty.finish()
}
