package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Gives a screen the system's notification settings for the app (whether notifications are
 * enabled), read from the given context.
 */
class NotificationsChecker(context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
}
