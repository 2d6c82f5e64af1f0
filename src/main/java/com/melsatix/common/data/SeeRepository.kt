package com.melsatix.common.data

import com.melsatix.common.bean.FindSearch
import com.melsatix.common.bean.NotDealOneInvItem
import com.melsatix.common.bean.NotReplayItem
import com.melsatix.common.bean.See
import com.melsatix.common.bean.TJScenicItem
import com.melsatix.common.data.net.BaseResponse
import com.melsatix.common.data.net.IApi

/** The meet page: people near the user's last location, and what waits for an answer. */
class SeeRepository private constructor(private val iApi: IApi) {

    suspend fun getSeeList(page: Int): BaseResponse<List<See>> = iApi.getSeeList(page, CommonInfo.lat, CommonInfo.lng, CommonInfo.city)

    /** The places around [lat], [lng], nearest first. */
    suspend fun getAround(lat: String, lng: String): BaseResponse<List<FindSearch>> = iApi.getAround(lat, lng)

    suspend fun getNoReplyUsers(page: Int): BaseResponse<NotReplayItem> = iApi.getNoReplyUsers(page)

    suspend fun getNotDealInvitationOne(page: Int): BaseResponse<NotDealOneInvItem> = iApi.getNotDealInvitationOne(page)

    /** Answers a one-to-one invitation; [status] 1 accepts. */
    suspend fun setInvitationOneStatus(id: String, status: Int): BaseResponse<*> = iApi.setInvitationOneStatus(id, status)

    suspend fun getTjScenic(): BaseResponse<List<TJScenicItem>> = iApi.getTjScenic()

    companion object {
        @Volatile private var instance: SeeRepository? = null

        fun getInstance(iApi: IApi) = instance ?: synchronized(this) { instance ?: SeeRepository(iApi).also { instance = it } }
    }
}
