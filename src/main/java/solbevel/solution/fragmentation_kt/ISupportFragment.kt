package solbevel.solution.fragmentation_kt

/** A fragment the stack can load, show, hide and start. */
interface ISupportFragment {
    /** Called on back while this fragment is on top; true when it handled the press. */
    fun onBackPressedSupport(): Boolean
}
