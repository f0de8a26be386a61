/*
 * Runs an action once a single runtime permission is granted. It checks first, and otherwise
 * requests the permission through the activity result registry of the given context.
 */
package com.lansadex.lib_permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object XXPermission {
    fun checkPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

/** Asks for one permission and runs [onGranted]'s block once it is granted (at once when it already is). */
class PermissionBuilder(private val permission: String) {

    private var granted: () -> Unit = {}

    fun onGranted(block: () -> Unit) = apply { granted = block }

    fun build(context: Context) {
        // If the permission is already granted, the block runs now and no request is made.
        if (XXPermission.checkPermission(context, permission)) return granted()
        // lateinit lets the callback refer to its own launcher. This register overload takes no
        // lifecycle owner, so it must be unregistered by hand, which the callback does after its
        // one result.
        lateinit var launcher: ActivityResultLauncher<String>
        // The context must be a ComponentActivity, or the cast throws. The registry key contains
        // the permission name.
        launcher = (context as ComponentActivity).activityResultRegistry
            .register("permission $permission", ActivityResultContracts.RequestPermission()) { ok ->
                launcher.unregister()
                if (ok) granted()
            }
        launcher.launch(permission)
    }
}
