// Stand-in for Anko Commons and Anko Layouts (org.jetbrains.anko), which is not served: activity starts, dp
// conversion, toasts, view properties, and the alert builder with its small view DSL, on Android's own views.
package org.jetbrains.anko

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
private const val NO_GETTER = "Property does not have a getter"

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))

var View.padding: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setPadding(v, v, v, v)

var View.backgroundResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setBackgroundResource(v)

var ImageView.imageResource: Int
    @Deprecated(NO_GETTER, level = DeprecationLevel.ERROR) get() = throw UnsupportedOperationException(NO_GETTER)
    set(v) = setImageResource(v)

/** Collects an android.app.AlertDialog; nothing is shown until [show]. */
class AlertBuilder(val ctx: Context) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)

    var title: CharSequence = ""
        set(value) { field = value; builder.setTitle(value) }
    var message: CharSequence = ""
        set(value) { field = value; builder.setMessage(value) }
    var isCancelable: Boolean = true
        set(value) { field = value; builder.setCancelable(value) }

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

fun Context.alert(init: AlertBuilder.() -> Unit): AlertBuilder = AlertBuilder(this).apply(init)

/** The views the block adds become the dialog's custom view. */
inline fun AlertBuilder.customView(dsl: ViewGroup.() -> Unit) {
    // The block's views are added to a FrameLayout, and that frame becomes the dialog's view. Anko
    // itself builds the block in its own UI context and takes the one view made there as the
    // custom view. Here a block may add several top-level views, which stack inside the frame.
    builder.setView(FrameLayout(ctx).apply(dsl))
}

/** Runs [init] on [view], then adds it to this group, as Anko's view functions do. */
inline fun <T : View> ViewGroup.ankoView(view: T, init: T.() -> Unit): T {
    view.init()
    addView(view)
    return view
}

inline fun ViewGroup.verticalLayout(init: _LinearLayout.() -> Unit): _LinearLayout =
    ankoView(_LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, init)

inline fun ViewGroup.textView(text: CharSequence?, init: TextView.() -> Unit): TextView =
    ankoView(TextView(context).apply { this.text = text }, init)

inline fun ViewGroup.button(text: CharSequence?, init: Button.() -> Unit): Button =
    ankoView(Button(context).apply { this.text = text }, init)

inline fun ViewGroup.imageView(init: ImageView.() -> Unit): ImageView = ankoView(ImageView(context), init)

@Suppress("ClassName")
open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    /** Gives a child LinearLayout params, wrap_content unless [init] says otherwise. */
    inline fun <T : View> T.lparams(init: LinearLayout.LayoutParams.() -> Unit): T {
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply(init)
        return this
    }
}
