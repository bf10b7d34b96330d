package com.valbelia.stretchit.app.app_help;

import android.app.Activity;

import androidx.fragment.app.m0_2;

import cb.s_2;

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2;
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse;

import hb.e_2;

import java.util.List;

public interface InvitesAndAcceptedRepository {
    void checkInvitesAndAcceptedInvites();

    /**
     * Needs an Activity, while the two show methods below take a fragment manager or nothing.
     */
    void checkInvitesShow(Activity activity);

    void showAcceptedUsers(List<InviteAcceptedResponse> list, m0_2 fragmentManager);

    /**
     * The only member that returns a value; its last parameter is the continuation the result is
     * delivered through.
     */
    Object showInvites(List<CompetitionV2> list, m0_2 fragmentManager, e_2<? super s_2> continuation);

    /**
     * Takes both lists in one call, unlike the separate show methods above.
     */
    void showInvitesAndAcceptedInvites(List<CompetitionV2> invites, List<InviteAcceptedResponse> acceptedInvites);
}
