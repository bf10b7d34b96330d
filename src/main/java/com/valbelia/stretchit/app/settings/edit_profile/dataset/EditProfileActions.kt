/*
 * Defines every action the edit-profile screen can send as a closed hierarchy, so a `when` over it
 * can cover all cases; some actions carry a date, measurement, password or state.
 */
package com.valbelia.stretchit.app.settings.edit_profile.dataset

import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.Weight
import java.util.Date

sealed class EditProfileActions {
    data object ChangeAvatar : EditProfileActions()
    class ChangeDate(val date: Date) : EditProfileActions()
    class ChangeWeight(val result: Weight) : EditProfileActions()
    class ChangeHeight(val result: Tall) : EditProfileActions()
    class UpdatePassword(val newPassword: String) : EditProfileActions()
    data object CloseScreen : EditProfileActions()
    data object SaveChanges : EditProfileActions()
    /**
     * Carries a complete EditProfileState rather than a single changed field.
     */
    class ChangeState(val state: EditProfileState) : EditProfileActions()
}
