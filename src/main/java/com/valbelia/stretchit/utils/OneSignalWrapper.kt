/*
 * Keeps the OneSignal push identity and its user tags in step with the app's sign-in state.
 * loginStart must run first, because it saves the DataServicing and State that login, logout and
 * addTag use later; until then their storage reads and writes are skipped. A signed-in user's id
 * becomes the OneSignal login, and otherwise a locally generated id kept in storage is used. Every
 * OneSignal call sits inside runCatching, so SDK failures are swallowed silently.
 */
package com.valbelia.stretchit.utils

import android.content.Context
import com.onesignal.OneSignal
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.utils.DataServicing

object OneSignalWrapper {
    private var state: State? = null
    private var storage: DataServicing? = null
    /**
     * Eight random lowercase letters followed by the current epoch milliseconds, which makes a
     * clash between devices unlikely.
     */
    private fun getRandomId(): String =
        (1..8).map { ('a'..'z').random() }.joinToString("") + System.currentTimeMillis()


    fun init(context: Context) {
        runCatching {
            OneSignal.initWithContext(context, "YOUR_ONESIGNAL_APP_ID")
        }
    }

    fun loginStart(storage: DataServicing, state: State) {
        runCatching {
            this.storage = storage
            this.state = state

            val id = state.user?.id
            if (id != null) {
                OneSignal.login(id.toString())
                OneSignal.User.addTag("created_account", "true")
            } else {
                // The stored id is reused when present, so an anonymous device keeps one OneSignal
                // identity across launches.
                if (storage.getLocalGeneratedId() == null) {
                    storage.setLocalGeneratedId(getRandomId())
                }
                OneSignal.login(storage.getLocalGeneratedId().toString())
                OneSignal.User.addTag("created_account", "false")
            }

            // The onboarding tag defaults to "false" when nothing is stored, while the other tags
            // get null, which addTag turns into a tag removal.
            addTag(
                OneSignalTag.completed_onboarding,
                storage.getValue("completed_onboarding") ?: "false"
            )
            addTag(OneSignalTag.goals, storage.getValue("goals"))
            addTag(OneSignalTag.sub_goals, storage.getValue("sub_goals"))
            addTag(OneSignalTag.experience, storage.getValue("experience"))
            addTag(OneSignalTag.level, storage.getValue("level"))
        }
    }

    fun login(id: String) {
        runCatching {
            // Dropping the anonymous identity and clearing the local id means that a later logout
            // starts from a fresh id; separate runCatching blocks keep a failed logout from
            // blocking the login.
            OneSignal.logout()
            storage?.setLocalGeneratedId(null)
        }

        runCatching { OneSignal.login(id) }

        runCatching {
            OneSignal.User.addTag("created_account", "true")

            addTag(
                OneSignalTag.completed_onboarding,
                storage?.getValue("completed_onboarding") ?: "false"
            )
            addTag(OneSignalTag.goals, storage?.getValue("goals"))
            addTag(OneSignalTag.sub_goals, storage?.getValue("sub_goals"))
            addTag(OneSignalTag.experience, storage?.getValue("experience"))
            addTag(OneSignalTag.level, storage?.getValue("level"))
        }
    }

    fun logout() {
        runCatching { OneSignal.logout() }
        // A new random id is generated on every sign-out, so the device never goes back to an
        // earlier anonymous identity.
        storage?.setLocalGeneratedId(getRandomId())
        runCatching { OneSignal.login(storage?.getLocalGeneratedId().toString()) }

        runCatching {
            OneSignal.User.addTag("created_account", "false")

            // The addTag calls with null that follow also write null to storage, so the stored
            // copies are cleared together with the remote tags.
            OneSignal.User.removeTags(listOf("goals", "sub_goals", "level", "experience"))
            addTag(OneSignalTag.completed_onboarding, "false")
            addTag(OneSignalTag.goals, null)
            addTag(OneSignalTag.sub_goals, null)
            addTag(OneSignalTag.experience, null)
            addTag(OneSignalTag.level, null)
        }
    }

    fun addEmail(email: String) {
        runCatching { OneSignal.User.addEmail(email) }
    }

    fun addTag(tag: OneSignalTag, value: String?) {
        runCatching {
            // Normalises the value, e.g. "Full Body" becomes "full_body"; null removes the tag,
            // and storage keeps the same normalised value under tag.name.
            val finalValue = value?.lowercase()?.replace(" ", "_")
            if (finalValue != null) {
                OneSignal.User.addTag(tag.name, finalValue)
            } else {
                OneSignal.User.removeTag(tag.name)
            }
            storage?.setValue(tag.name, finalValue)
        }
    }


}
