/*
 * Reports exceptions to Firebase Crashlytics unless their message contains one of a fixed set of
 * known API error texts. Shortly after construction it tags crash reports with the API
 * environment, user email and version name, then keeps the email key updated from the user flow.
 */
package com.valbelia.stretchit.app.app_help

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CrashLoggerRepository
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CrashLoggerRepositoryImpl(
        private val dataServicing: DataServicing,
        private val state: State,
        coroutineScope: CoroutineScope,
) : CrashLoggerRepository {

    /**
     * Matching is a case-sensitive substring check, so one of these texts anywhere in the message
     * suppresses the report.
     */
    private val errorsApiList = setOf(
            "Class already completed",
            "password is invalid",
            "An account with this email already exists",
            "A Token was not found in the TokenStorage"
    )

    override fun sendError(exception: Exception) {
        errorsApiList.forEach {
            // A null message never matches, so exceptions without a message are always recorded.
            if (exception.message?.contains(it) == true) {
                return
            }
        }
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    init {
        coroutineScope.launch {
            // Waits 300 ms before the first Crashlytics call; the constructor returns at once
            // because this work runs in the supplied scope.
            delay(300)

            // Any failure while setting keys, including one from getEnvironment, is swallowed, so
            // the email subscription below still starts.
            runCatching {
                FirebaseCrashlytics.getInstance().setCustomKeys {
                    key("api_env", dataServicing.getEnvironment().name)
                    key("email", state.user?.email ?: "unknown")
                    key("version_name", "4.30.2")
                }
            }

            // Each user emission overwrites the email key, using unknown for a null user; an
            // upstream error is logged and ends this collection.
            state.userFlow
                .onEach { user ->
                    val email = user?.email ?: "unknown"
                    FirebaseCrashlytics.getInstance().setCustomKey(
                            "email",
                            email
                    )
                }
                .catch { e -> log("CrashLoggerRepositoryImpl.init.user.subscribe error", e) }
                .launchIn(coroutineScope)
        }
    }

}
