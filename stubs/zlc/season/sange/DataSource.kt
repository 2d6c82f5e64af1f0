// Stand-in for Sange's DataSource (zlc.season.sange), which is not served: the list behind a Yasha
// RecyclerView; additions reach the adapter it is attached to.
package zlc.season.sange

import androidx.recyclerview.widget.RecyclerView

open class DataSource<T : Any> {
    private val items = mutableListOf<T>()
    private var adapter: RecyclerView.Adapter<*>? = null

    fun addItems(list: List<T>) {
        val start = items.size
        items.addAll(list)
        adapter?.notifyItemRangeInserted(start, list.size)
    }

    fun itemCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    fun attach(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }
}
