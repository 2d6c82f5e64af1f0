package com.melsatix.common.data.net

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

/**
 * Base for a resource loaded from the local database and the network.
 *
 * <ResultType>
 * Type for the Resource data.
 * <RequestType>
 * Type for the API response.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {


    /**
     * Called when fetching from the network fails.
     */
    protected open fun onFetchFailed() {}

    /**
     * Called to save the result of the API response into the database
     */
    @WorkerThread
    protected abstract fun saveCallResult(item: RequestType)

    /**
     * Called with the data in the database to decide whether it should be fetched from the network.
     */
    @MainThread
    protected abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * Called to get the cached data from the database
     */
    @MainThread
    protected abstract fun loadFromDb(): LiveData<ResultType>

    /**
     * Called to create the API call.
     */
    @MainThread
    protected abstract fun createCall(): LiveData<BaseResponse<RequestType>>

    /**
     * Not implemented; always throws NotImplementedError.
     */
    fun asLiveData(): LiveData<ResultType> {
        TODO()
    }
}
