package com.melsatix.common.utilities

import kotlin.random.Random

/** Nicknames suggested at registration. */
object NickName {
    private const val FIRST = "安白宝冰晨春丹冬朵帆芳菲枫歌涵寒禾荷鸿虹华欢佳嘉静菊可兰岚乐蕾莉林琳玲露萌梦敏明沫楠宁暖鹏琪晴秋然若珊诗舒爽霜婷彤薇文雯夕曦霞夏仙香潇笑心欣星雪妍岩燕阳瑶叶怡逸音英莹雨语玉悦月云韵哲珍之芝致舟竹卓紫"
    private const val SECOND = "儿芯晗柔悠歆柠然溪橙墨言辰宇轩昊睿泽凡逸航诺琛熙阳"

    /** A random name of [length] characters, e.g. "晴雨然". */
    fun randomName(length: Int): String = buildString {
        repeat(length) { i ->
            val pool = if (i == length - 1 && length > 1) SECOND else FIRST
            append(pool[Random.nextInt(pool.length)])
        }
    }
}
