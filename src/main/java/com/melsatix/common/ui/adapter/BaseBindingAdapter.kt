/*
 * Fills a RecyclerView with rows inflated from one data binding layout, binding each row to its
 * item whenever it is shown.
 */
package com.melsatix.common.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Rows of the data binding layout [layoutId], each bound to its item through the variable [variableId]. */
open class BaseBindingAdapter<T, B : ViewDataBinding>(
    var data: List<T>,
    private val layoutId: Int,
    private val variableId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingHolder(DataBindingUtil.inflate<B>(LayoutInflater.from(parent.context), layoutId, parent, false))

    /**
     * This cast holds because onCreateViewHolder only ever makes BindingHolders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as BindingHolder<B>).binding.run {
            setVariable(variableId, data[position])
            // Applies the item now rather than on the next frame, so a recycled row doesn't show
            // its old item.
            executePendingBindings()
        }
    }

    /**
     * Assigning a new list to data redraws nothing until the adapter is notified.
     */
    override fun getItemCount() = data.size
}
