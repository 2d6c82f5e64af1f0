package com.melsatix.common.ui.adapter.scroll

import androidx.recyclerview.widget.RecyclerView

/** How far each list (by its tag) has been scrolled down, in px. */
private val scrolled = HashMap<String, Int>()

/** Starts keeping this list's scroll offset under [tag], from the top. */
fun RecyclerView.initScrollRestore(tag: String) {
    scrolled[tag] = 0
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrolled[tag] = (scrolled[tag] ?: 0) + dy
        }
    })
}

/** After a full rebind moved the list, scrolls it back to the offset kept under [tag]. */
fun RecyclerView.scrollLastDy(tag: String) {
    val target = scrolled[tag] ?: throw IllegalStateException("initScrollRestore($tag) was not called")
    post { scrollBy(0, target - computeVerticalScrollOffset()) }
}
