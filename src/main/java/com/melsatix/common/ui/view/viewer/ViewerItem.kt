/*
 * One pager entry: an id, a url, and a type that the adapter treats as video when it is 2.
 */
package com.melsatix.common.ui.view.viewer

import java.io.Serializable

class ViewerItem(val id: Long, val type: Int, val url: String) :
    Serializable
