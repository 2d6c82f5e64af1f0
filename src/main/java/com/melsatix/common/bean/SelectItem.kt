package com.melsatix.common.bean

/** One entry of a picker tree (occupation category with its occupations in [item]). */
data class SelectItem(val id: String = "", val name: String = "", val item: List<SelectItem>? = null)
