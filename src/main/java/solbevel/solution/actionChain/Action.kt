/*
 * Contract for one node in a singly linked chain, where each node handles its work and may then
 * start the node set by setNext.
 */
package solbevel.solution.actionChain

interface Action {
    /**
     * 处理
     */
    suspend fun handle()

    /**
     * 交给下一个节点处理
     */
    suspend fun doNext()

    /**
     * 开始节点活动
     */
    fun start():Action

    /**
     * 当没有下一个节点的时候调用
     */
    fun setCallIfNextIsNull(call: () -> Unit)

    /**
     * 设置定点:用于构造链表
     */
    fun setNext(action: Action?): Action

    /**
     * 优先级，数值越大越先处理
     */
    val priority: Int get() = 0

    /**
     * Defaults to true, so handle() runs on the main dispatcher unless overridden.
     */
    val handleInUiThread: Boolean get() = true

}
