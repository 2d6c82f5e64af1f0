package solbevel.solution.fragmentation_kt

/** Settings for the fragment stack, installed once at start-up. */
class Fragmentation private constructor(val debug: Boolean, val stackViewMode: Int) {

    class Builder internal constructor() {
        private var debug = false
        private var stackViewMode = NONE

        /** Logs the stack after every change. */
        fun debug(debug: Boolean) = apply { this.debug = debug }

        /** How a debug build shows the stack on screen; NONE shows nothing. */
        fun stackViewMode(mode: Int) = apply { stackViewMode = mode }

        fun install(): Fragmentation = Fragmentation(debug, stackViewMode).also { default = it }
    }

    companion object {
        const val NONE = 0

        @Volatile
        private var default = Fragmentation(false, NONE)

        @JvmStatic
        fun builder() = Builder()

        @JvmStatic
        fun getDefault() = default
    }
}
