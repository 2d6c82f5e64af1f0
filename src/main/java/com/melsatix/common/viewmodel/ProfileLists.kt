package com.melsatix.common.viewmodel

/** Heights in cm to pick from. */
internal fun heightListSource(): List<String> = (150..200).map { it.toString() }

/** Education levels; a user's education is its index + 1. */
internal fun eduListSource(): List<String> = listOf("高中及以下", "大专", "本科", "硕士", "博士")
