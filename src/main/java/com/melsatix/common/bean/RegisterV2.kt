package com.melsatix.common.bean

import com.melsatix.common.data.db.User

/** The answer to a registration or login by phone code: the user, and whether the account is new. */
data class RegisterV2(val user: User? = null, val isNew: Int = 0)
