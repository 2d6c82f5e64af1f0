package com.melsatix.common.ui.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.melsatix.common.bean.DynamicItem
import com.melsatix.common.compose.DefaultStateLayout
import com.melsatix.common.compose.bindData
import com.melsatix.common.ui.base.BaseFragment
import com.melsatix.common.utilities.PopUtil
import com.melsatix.common.viewmodel.DynamicViewModel
import io.solbevel.compose.composeTheme.AppTheme
import io.solbevel.compose.custom.PageStateData
import io.solbevel.compose.custom.PageState_Content
import io.solbevel.compose.custom.PageState_Empty
import io.solbevel.compose.custom.PageState_Error
import io.solbevel.compose.custom.PageState_Loading
import io.solbevel.compose.custom.refreshlayout.SwipeRefreshLayout
import solbevel.solution.delegate.fragmentArgument

class FgtDynamic : BaseFragment() {

    internal var areSelf: Boolean by fragmentArgument()
    private var uID: String by fragmentArgument()
    private var nick: String by fragmentArgument()
    private var appKey: String by fragmentArgument()

    internal val dynamicViewModel: DynamicViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }

    override fun lazyInit() {
        super.lazyInit()

        dynamicViewModel.getData()

        // distinctUntilChanged skips a repeated identical delID, so the same id is never filtered
        // twice in a row.
        dynamicViewModel.delID.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {
                // The id is compared as a string, so every row whose id prints the same as the
                // emitted value is removed.
                val data = dynamicList.value.filterNot { dy ->
                    dy.id.toString() == it
                }
                dynamicList.value = data
            })

        dynamicViewModel.dataList.distinctUntilChanged()
            .observe(viewLifecycleOwner, Observer {

                when (it.loadState) {
                    // A loadState of 0 is handled as success. Any other value switches to the
                    // error page and leaves the list as it was.
                    0 -> {
                        pageState.value = PageState_Content.bindData()

                        // Load-more appends the new page to what is shown, and a refresh replaces
                        // it: with 10 rows shown, a load-more page of 10 gives 20 rows, while a
                        // refresh returning 5 gives 5.
                        val data =
                            if (it.loadMore) dynamicList.value.toMutableList() else mutableListOf()
                        // Only an empty refresh shows the empty page. An empty load-more page
                        // keeps the current rows on screen.
                        if (!it.loadMore && it.data.isNullOrEmpty()) {
                            pageState.value = PageState_Empty.bindData()
                        }
                        data.addAll(it.data ?: listOf())
                        dynamicList.value = data

                    }
                    else -> {
                        pageState.value = PageState_Error.bindData()
                    }
                }
                // Only the indicator for the kind of request that finished is cleared, so a
                // refresh and a load-more do not stop each other's spinner.
                if (it.loadMore) {
                    loadMoreRunning.value = false
                } else {
                    refreshRunning.value = false
                }

            })

        dynamicViewModel.getData()
    }

    /**
     * The loading page stays until the first dataList result arrives.
     */
    private var pageState: MutableState<PageStateData> = mutableStateOf(PageState_Loading.bindData())
    private val refreshRunning = mutableStateOf(false)
    private val loadMoreRunning = mutableStateOf(false)
    internal val dynamicList: MutableState<List<DynamicItem>> = mutableStateOf(listOf())


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {

            setContent {
                AppTheme {
                    Body()
                }
            }
        }
    }

    @Composable
    internal fun Body() {
        // Retry from the error or empty page runs a full refresh, not a load-more.
        DefaultStateLayout(
            Modifier.fillMaxSize(),
            pageState.value,
            { dynamicViewModel.getData() }
        ) {

            SwipeRefreshLayout(modifier = Modifier.fillMaxSize(),
                isRefreshing = refreshRunning.value,
                onRefresh = { dynamicViewModel.getData() },
                isLoading = loadMoreRunning.value,
                onLoad = { dynamicViewModel.getData(true) }) {

                LazyColumn(modifier = Modifier.fillMaxSize()) {

                    val data = dynamicList.value

                    // Rows are keyed by id so that swipe state stays with its item when rows are
                    // removed. Compose rejects duplicate keys, so ids must be unique in the list.
                    itemsIndexed(data,
                        key = { _, item -> item.id }
                    ) { t: Int, u: DynamicItem ->
                        if (areSelf) {
                            SwipeLeftDelete(
                                remove = {
                                    //删除
                                    PopUtil.createNormalDialog(
                                        requireContext(),
                                        "是否删除这条动态",
                                        okListener = {
                                            dynamicList.value =
                                                dynamicList.value.filterIndexed { index, _ -> index != t }
                                        }
                                    ).show()
                                }
                            ) {
                                DynamicItem(item = u, areSelf = areSelf,
                                    onItemClick = {
                                    })

                            }
                        } else {

                            DynamicItem(item = u, areSelf = areSelf,
                                onItemClick = {
                                })
                        }

                    }

                }
            } // end of SwipeRefreshLayout block

        } // end of DefaultStateLayout block
    }

    companion object {
        /**
         * Null arguments become false or an empty string, so the non-null delegated properties
         * always have a stored value.
         */
        fun newInstance(areSelf: Boolean?, uID: String? = null, appKey: String? = null, nick: String? = null) = FgtDynamic()
            .apply {
                this.areSelf = areSelf ?: false
                this.uID = uID ?: ""
                this.appKey = appKey ?: ""
                this.nick = nick ?: ""
            }
    }

}
