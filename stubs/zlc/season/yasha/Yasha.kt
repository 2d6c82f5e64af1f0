// Stand-in for Yasha (zlc.season.yasha), which is not served: a RecyclerView DSL where each item class gets a
// render (a layout resource or a view binding) and a bind block.
package zlc.season.yasha

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import zlc.season.sange.DataSource

interface YashaItem

class YashaViewHolder(itemView: View, val binding: Any?) : RecyclerView.ViewHolder(itemView)

/** What a bind block sees; the positions are read when used, so a click handler gets the current one. */
class YashaScope<T>(private val holder: YashaViewHolder, val data: T) {
    val itemView: View get() = holder.itemView
    val adapterPosition: Int get() = holder.bindingAdapterPosition
}

class YashaBindingScope<T, VB>(private val holder: YashaViewHolder, val data: T, val itemBinding: VB) {
    val position: Int get() = holder.bindingAdapterPosition
}

abstract class YashaRender<T : Any>(val type: Class<T>) {
    abstract fun create(parent: ViewGroup): YashaViewHolder
    abstract fun bind(holder: YashaViewHolder, data: T)
}

class YashaItemDsl<T : Any>(type: Class<T>) : YashaRender<T>(type) {
    private var layoutRes = 0
    private var onBind: YashaScope<T>.() -> Unit = {}

    fun res(layoutRes: Int) {
        this.layoutRes = layoutRes
    }

    fun onBind(block: YashaScope<T>.() -> Unit) {
        onBind = block
    }

    override fun create(parent: ViewGroup) =
        YashaViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false), null)

    override fun bind(holder: YashaViewHolder, data: T) = YashaScope(holder, data).onBind()
}

class YashaBindingItemDsl<T : Any, VB : ViewBinding>(type: Class<T>) : YashaRender<T>(type) {
    private var inflate: ((LayoutInflater, ViewGroup, Boolean) -> VB)? = null
    private var onBind: YashaBindingScope<T, VB>.() -> Unit = {}

    fun viewBinding(block: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB) {
        inflate = block
    }

    fun onBind(block: YashaBindingScope<T, VB>.() -> Unit) {
        onBind = block
    }

    override fun create(parent: ViewGroup): YashaViewHolder {
        val binding = checkNotNull(inflate) { "viewBinding is not set" }(LayoutInflater.from(parent.context), parent, false)
        return YashaViewHolder(binding.root, binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: YashaViewHolder, data: T) = YashaBindingScope(holder, data, holder.binding as VB).onBind()
}

class YashaDsl {
    @PublishedApi
    internal val renders = mutableListOf<YashaRender<*>>()

    inline fun <reified T : YashaItem> renderItem(block: YashaItemDsl<T>.() -> Unit) {
        renders += YashaItemDsl(T::class.java).apply(block)
    }

    inline fun <reified T : YashaItem, VB : ViewBinding> renderBindingItem(block: YashaBindingItemDsl<T, VB>.() -> Unit) {
        renders += YashaBindingItemDsl<T, VB>(T::class.java).apply(block)
    }
}

/** The view type of an item is the index of the first render declared for its class. */
class YashaAdapter(private val dataSource: DataSource<YashaItem>, private val renders: List<YashaRender<*>>) :
    RecyclerView.Adapter<YashaViewHolder>() {
    override fun getItemCount() = dataSource.itemCount()

    override fun getItemViewType(position: Int): Int {
        val item = dataSource.getItem(position)
        return renders.indexOfFirst { it.type.isInstance(item) }
            .also { check(it >= 0) { "No render for ${item.javaClass.name}" } }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = renders[viewType].create(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: YashaViewHolder, position: Int) =
        (renders[holder.itemViewType] as YashaRender<Any>).bind(holder, dataSource.getItem(position))
}

fun RecyclerView.linear(dataSource: DataSource<YashaItem>, block: YashaDsl.() -> Unit) {
    layoutManager = LinearLayoutManager(context)
    adapter = YashaAdapter(dataSource, YashaDsl().apply(block).renders).also { dataSource.attach(it) }
}
