package com.melsatix.common.data

import com.melsatix.common.data.net.IApi

/** Candies (bought), points (earned from gifts) and the gifts they pay for. */
class WalletRepository private constructor(private val iApi: IApi) {
    suspend fun candyList() = iApi.candyList()

    suspend fun candyOrderWx(id: String) = iApi.candyOrderWx(id)

    suspend fun candyOrderAli(id: String) = iApi.candyOrderAli(id)

    suspend fun integralList() = iApi.integralList()

    suspend fun integralChange(id: String) = iApi.integralChange(id)

    suspend fun bindAccount(name: String, account: String) = iApi.bindAccount(name, account)

    suspend fun candyLog(type: Int) = iApi.candyLog(type)

    suspend fun giftList() = iApi.giftList()

    suspend fun sendGift(uid: String?, appKey: String, giftId: String) = iApi.sendGift(uid, appKey, giftId)

    companion object {
        @Volatile private var instance: WalletRepository? = null

        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: WalletRepository(iApi).also { instance = it } }
    }
}
