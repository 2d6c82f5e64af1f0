// Stand-in for Alipay's PayTask (com.alipay.sdk.app): a real payment needs the Alipay app or its web page and
// the payment server. Every payment answers "6001" (cancelled, unpaid); only a test's own call to
// setTestResultStatus can make it answer otherwise, e.g. "9000" (paid).
package com.alipay.sdk.app

import android.app.Activity
import androidx.annotation.VisibleForTesting

@Suppress("UNUSED_PARAMETER")
class PayTask(activity: Activity) {
    fun payV2(orderInfo: String, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to resultStatus, "result" to "", "memo" to if (resultStatus == UNPAID) "cancelled" else "")

    companion object {
        private const val UNPAID = "6001"
        private var resultStatus = UNPAID

        /** For tests only; null puts back the unpaid answer. */
        @VisibleForTesting
        @JvmStatic
        fun setTestResultStatus(status: String?) {
            resultStatus = status ?: UNPAID
        }
    }
}
