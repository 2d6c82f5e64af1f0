package com.melsatix.common.bean

/** The result map of Alipay's payV2; resultStatus "9000" is a completed payment. */
class AliPayResult(result: Map<String, String>?) {
    val resultStatus: String = result?.get("resultStatus").orEmpty()
    val result: String = result?.get("result").orEmpty()
    val memo: String = result?.get("memo").orEmpty()

    fun paySuccess(): Boolean = resultStatus == "9000"
}
