package com.melsatix.common.data.net

/** The envelope of every API answer: {"errCode": 0, "msg": "", "data": …}. */
class BaseResponse<T> {
    var errCode: Int = -1
    var msg: String = ""
    var data: T? = null

    /** True only for [ResponseCode.SUCCESS]. */
    val success: Boolean get() = getSuccess()

    /** [ResponseCode.SUCCESS], or with [allowEmpty] also [ResponseCode.SUCCESS_EMPTY] (a list that has no more items). */
    fun getSuccess(allowEmpty: Boolean = false): Boolean =
        errCode == ResponseCode.SUCCESS || (allowEmpty && errCode == ResponseCode.SUCCESS_EMPTY)
}
