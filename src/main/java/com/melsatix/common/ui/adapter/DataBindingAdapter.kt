package com.melsatix.common.ui.adapter

import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/** A list of data-binding rows ([layoutId]); each row's variable [variableId] is its item. */
class DataBindingAdapter<T, B : ViewDataBinding>(private val variableId: Int, layoutId: Int, data: List<T>) :
    BaseQuickAdapter<T, BaseDataBindingHolder<B>>(layoutId, data.toMutableList()) {

    override fun convert(holder: BaseDataBindingHolder<B>, item: T) {
        holder.dataBinding?.run {
            setVariable(variableId, item)
            executePendingBindings()
        }
    }
}
