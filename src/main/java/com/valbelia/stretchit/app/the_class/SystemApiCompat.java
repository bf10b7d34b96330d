/*
 * Wraps two Android APIs added in level 30, so callers must check the device level first.
 */
package com.valbelia.stretchit.app.the_class;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SystemApiCompat {

   public static int getSdkExtensionVersion() {
      return SdkExtensions.getExtensionVersion(30);
   }

   public static List getProcessExitReasons(ActivityManager activityManager) {
      // The arguments null, 0 and 0 request the caller's own package, every process and no limit
      // on entries.
      return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
   }
}
