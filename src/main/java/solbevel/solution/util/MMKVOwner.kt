package solbevel.solution.util

import com.tencent.mmkv.MMKV

/** Gives its implementer the process-wide default key-value store. */
interface MMKVOwner {
    val kv: MMKV get() = MMKV.defaultMMKV()
}
