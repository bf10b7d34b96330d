/*
 * Requests the camera permission through PermissionX for a fragment activity, showing an
 * explanation dialog or a go-to-settings dialog when it is denied. The callback runs only when
 * every requested permission is granted; otherwise a long toast lists the denied permissions.
 */
package com.valbelia.stretchit.core_lib.utils

import android.Manifest
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

object PermissionUtils {

  fun requestPermissionForAddingPhoto(activity: FragmentActivity, onAllGranted: () -> Unit) {
    PermissionX.init(activity)
      .permissions(Manifest.permission.CAMERA)
      .onExplainRequestReason { scope, deniedList ->
        scope.showRequestReasonDialog(deniedList,
          "Taking a photo is based on these permissions",
          "OK",
          "Cancel")
      }
      .onForwardToSettings { scope, deniedList ->
        scope.showForwardToSettingsDialog(deniedList,
          "You need to allow necessary permissions in Settings manually",
          "OK",
          "Cancel")
      }
      .request { allGranted, grantedList, deniedList ->
        if (allGranted) {
          onAllGranted()
        } else {
          Toast.makeText(activity, "These permissions are denied: $deniedList", Toast.LENGTH_LONG)
            .show()
        }
      }
  }
}
