/*
 * Passes candy, points, payout-account and gift calls straight to IApi. The one exception is
 * integralList, which reshapes its answer. One shared instance is handed out by getInstance.
 */
package com.melsatix.common.data

import com.google.gson.Gson
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi
import com.melsatix.common.ui.message.gift.FgtMyCandy

/** Candies (bought), points (earned from gifts) and the gifts they pay for. */
class WalletRepository private constructor(private val iApi: IApi) {
    suspend fun candyList() = iApi.candyList()

    suspend fun candyOrderWx(id: String) = iApi.candyOrderWx(id)

    suspend fun candyOrderAli(id: String) = iApi.candyOrderAli(id)

    /**
     * Builds a new envelope with the same errCode and msg as the raw answer. Its data is the
     * JsonObject parsed by Gson into IntegralInfo, and a null data stays null.
     */
    suspend fun integralList(): BaseResponse<FgtMyCandy.IntegralInfo> = iApi.integralList().let { r ->
        BaseResponse<FgtMyCandy.IntegralInfo>().also {
            it.errCode = r.errCode
            it.msg = r.msg
            it.data = r.data?.let { json -> Gson().fromJson(json, FgtMyCandy.IntegralInfo::class.java) }
        }
    }

    suspend fun integralChange(id: String) = iApi.integralChange(id)

    suspend fun bindAccount(name: String, account: String) = iApi.bindAccount(name, account)

    suspend fun candyLog(type: Int) = iApi.candyLog(type)

    suspend fun giftList() = iApi.giftList()

    suspend fun sendGift(uid: String?, appKey: String, giftId: String) = iApi.sendGift(uid, appKey, giftId)

    companion object {
        @Volatile private var instance: WalletRepository? = null

        // The instance is built only once, so the first caller's iApi is kept and any later iApi
        // argument is ignored.
        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: WalletRepository(iApi).also { instance = it } }
    }
}
