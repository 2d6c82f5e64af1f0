package solbevel.solution.delegate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Puts a value of any type the Bundle takes under key. */
operator fun Bundle.set(key: String, value: Any?) = putAll(bundleOf(key to value))

operator fun Intent.set(key: String, value: Any?) {
    putExtras(bundleOf(key to value))
}

@Suppress("DEPRECATION", "UNCHECKED_CAST")
private fun <T> Bundle?.read(key: String): T = this?.get(key) as T

/** A property kept in the fragment's arguments under its own name, so it survives recreation. */
fun <T> fragmentArgument(): ReadWriteProperty<Fragment, T> = object : ReadWriteProperty<Fragment, T> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = thisRef.arguments.read(property.name)

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also { thisRef.arguments = it })[property.name] = value
    }
}

/** The intent extra named like the property; reading a missing one fails. */
fun <T : Any> activityArgument(): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { aty, property -> aty.intent.extras.read<T?>(property.name)!! }

fun <T> activityArgumentNullable(): ReadOnlyProperty<Activity, T?> =
    ReadOnlyProperty { aty, property -> aty.intent.extras.read(property.name) }

/** The first view of the activity's content, i.e. the root of its layout. */
fun findRootView(activity: Activity): View =
    activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

/** Binds once, on first read, after the activity has set its content. */
fun <T : ViewBinding> viewBindingActivity(bind: (Activity) -> T): ReadOnlyProperty<Activity, T> =
    object : ReadOnlyProperty<Activity, T> {
        private var binding: T? = null
        override fun getValue(thisRef: Activity, property: KProperty<*>): T = binding ?: bind(thisRef).also { binding = it }
    }
