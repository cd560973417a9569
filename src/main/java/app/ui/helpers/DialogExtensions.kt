package app.ui.helpers

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// Adds the dialog only when a tag is given and no fragment with that tag is present yet.
fun DialogFragment.showIfNotAdded(manager: FragmentManager, tag: String?) {
    // A null tag shows nothing. An existing fragment with the same tag also blocks a second copy.
    if (tag != null && manager.findFragmentByTag(tag) == null) {
        manager.beginTransaction().apply {
            add(this@showIfNotAdded, tag)
            commit()
        }
    }
}

fun AppCompatActivity.showDialog(dialog: DialogFragment) {
    // The tag is the dialog's simple class name, so a second dialog of the same class is dropped
    // while one is attached.
    dialog.showIfNotAdded(supportFragmentManager, dialog::class.java.simpleName)
}

fun Fragment.showDialogFromFragment(dialog: DialogFragment) {
    activity?.let {
        dialog.setTargetFragment(this, 1)
        dialog.showIfNotAdded(it.supportFragmentManager, dialog::class.java.simpleName)
    }
}

fun Context.showDialogFromContext(dialog: DialogFragment) {
    // A wrapper (a themed view context, say) is unwrapped until the activity turns up; any other
    // Context shows nothing.
    when (this) {
        is AppCompatActivity -> showDialog(dialog)
        is ContextWrapper -> baseContext.showDialogFromContext(dialog)
    }
}
