package com.example.jpushdemo

/** In-process broadcasts (push messages handed to the main screen). */
typealias LocalBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager
