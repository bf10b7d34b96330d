/*
 * Contract for storing JoinedChallengeWrapper entries, looked up by program or event id, added
 * singly, replaced wholesale, or cleared entirely or per program.
 */
package com.valbelia.stretchit.core_lib.dataset;

import java.util.List;

public interface UserProgramsRepository {
    void add(JoinedChallengeWrapper joinedChallengeWrapper);

    void clearAll();

    void clearByProgramId(int programId);

    List<JoinedChallengeWrapper> getAll();

    JoinedChallengeWrapper getByEventId(int eventId);

    JoinedChallengeWrapper getByProgramId(int programId);

    void replaceAll(List<JoinedChallengeWrapper> list);
}
