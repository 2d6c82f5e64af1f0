package com.melsatix.common.bean

import com.melsatix.common.data.db.User

/**
 * The answer to a registration or login by phone code: the user, whether the account is new, and whether a login
 * must pass the face re-check ([needFaceCheck] 1) before the main screen.
 */
data class RegisterV2(val user: User? = null, val isNew: Int = 0, val needFaceCheck: Int = 0)
