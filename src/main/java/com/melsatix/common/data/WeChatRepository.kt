/*
 * Suspend wrapper that forwards contact-number requests to IApi and returns each BaseResponse
 * unchanged. It covers paid status, editing, unlocking, fetching and sending a card, and one
 * instance is shared through getInstance.
 */
package com.melsatix.common.data

import com.melsatix.common.bean.SeeWxStatusBean
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi

class WeChatRepository private constructor(private val api: IApi) {

    suspend fun wxPaid(userId: String?): BaseResponse<SeeWxStatusBean> {
        return api.wxPaid(userId)
    }

    suspend fun updateUserWeiXin(wxNum: String?): BaseResponse<*> {
        // Forwards to IApi.editUserWXData, which has a different name from this method.
        return api.editUserWXData(wxNum)
    }

    suspend fun unlockWeiXinNum(userId: String?): BaseResponse<SeeWxStatusBean> {
        return api.unlockWeiXinNum(userId)
    }

    suspend fun getWxByOtherUser(userId: String?): BaseResponse<String> = api.getWxByUserCenter(userId)

    /**
     * is_use defaults to the string "1".
     */
    suspend fun sendWeiXinCard(type: String?, is_use: String? = "1"):
            BaseResponse<SeeWxStatusBean> = api.sendWeiXinCard(type, is_use)

    companion object {

        private var instance: WeChatRepository? = null

        // The first call's IApi is kept, and later arguments are ignored.
        fun getInstance(iApi: IApi) = instance ?: synchronized(this) {
            instance ?: WeChatRepository(iApi).also { instance = it }
        }
    }


}
