package com.melsatix.common.data.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson

/**
 * The local chat store: messages and conversations of each logged-in user ([owner] is the user's
 * appKey), each row a JSON body with the columns it is looked up by. [chatInfoList] stays current
 * with every write.
 */
class ChatDatabase(private val context: Context, name: String? = "chat.db") : SQLiteOpenHelper(context, name, null, 1) {
    private val gson = Gson()
    private val lists = HashMap<String, MutableLiveData<MutableList<ChatUserInfo>>>()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE chat(id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT, app_key TEXT, flag TEXT, body TEXT)")
        db.execSQL("CREATE TABLE chat_user(owner TEXT, app_key TEXT, sort INTEGER, body TEXT, PRIMARY KEY(owner, app_key))")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    private fun <T> query(sql: String, args: Array<String>, type: Class<T>): MutableList<T> =
        readableDatabase.rawQuery(sql, args).use { c -> MutableList(c.count) { c.moveToNext(); gson.fromJson(c.getString(0), type) } }

    fun chatList(owner: String, appKey: String): List<Chat> =
        query("SELECT body FROM chat WHERE owner = ? AND app_key = ? ORDER BY id", arrayOf(owner, appKey), Chat::class.java)

    /** Stores [chat]; a message with the same flag in its conversation is replaced in place. */
    fun saveChat(owner: String, chat: Chat) {
        val values = ContentValues().apply {
            put("owner", owner); put("app_key", chat.appKey); put("flag", chat.flag); put("body", gson.toJson(chat))
        }
        val db = writableDatabase
        if (db.update("chat", values, "owner = ? AND app_key = ? AND flag = ?", arrayOf(owner, chat.appKey, chat.flag)) == 0)
            db.insert("chat", null, values)
    }

    /**
     * Stores [chat] and brings its conversation up to date (created when new): last message, and
     * for a received one an unread more; [nick] and [header] replace the peer's when given.
     */
    fun saveMessage(owner: String, chat: Chat, nick: String?, header: String?, unread: Boolean) {
        saveChat(owner, chat)
        val user = chatUser(owner, chat.appKey) ?: ChatUserInfo().apply {
            appKey = chat.appKey
            chat2UserAppKey = owner
            if (chat.appKey == "1") userType = 1
        }
        user.lastMsgType = chat.msgType
        user.lastTime = chat.time
        user.lastMessageContent = chat.data
        if (unread && chat.isTo) user.newCount++
        nick?.let { user.nick = it }
        header?.let { user.header = it }
        user.dealSort()
        saveChatUsers(owner, listOf(user))
    }

    fun chatUser(owner: String, appKey: String): ChatUserInfo? =
        query("SELECT body FROM chat_user WHERE owner = ? AND app_key = ?", arrayOf(owner, appKey), ChatUserInfo::class.java).firstOrNull()

    fun saveChatUsers(owner: String, users: List<ChatUserInfo>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            users.forEach {
                db.insertWithOnConflict("chat_user", null, ContentValues().apply {
                    put("owner", owner); put("app_key", it.appKey); put("sort", it.sort); put("body", gson.toJson(it))
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        refresh(owner)
    }

    /** Forgets the conversation with [appKey] and its messages. */
    fun clear(owner: String, appKey: String) {
        writableDatabase.delete("chat", "owner = ? AND app_key = ?", arrayOf(owner, appKey))
        writableDatabase.delete("chat_user", "owner = ? AND app_key = ?", arrayOf(owner, appKey))
        refresh(owner)
    }

    private fun load(owner: String) =
        query("SELECT body FROM chat_user WHERE owner = ? ORDER BY sort DESC", arrayOf(owner), ChatUserInfo::class.java)

    /** The conversations of [owner], newest first, updated after each change. */
    fun chatInfoList(owner: String): MutableLiveData<MutableList<ChatUserInfo>> = synchronized(lists) {
        lists.getOrPut(owner) { MutableLiveData(load(owner)) }
    }

    private fun refresh(owner: String) {
        synchronized(lists) { lists[owner] }?.postValue(load(owner))
    }

    companion object {
        private var db: ChatDatabase? = null

        /** The store of the running app (opened again for another app, as between tests). */
        val instance: ChatDatabase
            @Synchronized get() = Utils.getApp().let { app -> db?.takeIf { it.context === app } ?: ChatDatabase(app).also { db = it } }
    }
}
