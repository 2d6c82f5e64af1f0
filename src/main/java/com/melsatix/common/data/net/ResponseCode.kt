package com.melsatix.common.data.net

object  ResponseCode{
    /**
     * 成功
     */
    const val SUCCESS  = 0
    /**
     *   请求参数错误
     */
    const val PARAM_ERROR = 2
    /**
     *   无权限操作
     */
    const val AUTH_ERROR = 1

    /**
     * 接口访问成功,但是data为空
     */
    const val SUCCESS_EMPTY = 3
    /**
     * other login error err code
     */
    const val OTHER_LOGIN = SUCCESS + 4

    /**
     * 服务器错误
     */
    const val SERVER_ERROR = 500

    /**
     * token失效，被踢下线，在切换账号时
     */
    const val TOKEN_LOST= 234

    /**
     * 网络请求错误
     */
    const val NET_ERROR = 20

    /**
     * 网络请求已经取消
     */
    const val NET_CANCEL = 21
    /**
     * 网络请求已经被拦截器处理
     */
    const val DEAL_BY_INTERCEPTOR = 22



}
