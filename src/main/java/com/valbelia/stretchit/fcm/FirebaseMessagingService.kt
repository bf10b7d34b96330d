/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message goes to
 * StretchitApplication.addPush, and each new registration token is passed to an FcmRepository
 * obtained through Koin.
 */
package com.valbelia.stretchit.fcm

import org.koin.java.KoinJavaComponent.inject

import com.google.firebase.messaging.RemoteMessage
import com.valbelia.stretchit.app.StretchitApplication

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val deps: FirebaseMessagingServiceDeps by inject(FirebaseMessagingServiceDeps::class.java)

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        StretchitApplication.addPush(remoteMessage)
    }

    override fun onNewToken(token: String) {
        try {
            // Resolving deps happens inside the try, so a failed Koin lookup is swallowed as well.
            deps.run {
                fcmRepository.sendRegistrationToServer(token)
            }
        } catch (e: Exception) {
            // A failed token upload is ignored.
        }
    }
}
