/*
 * Implements UserProgramsRepository by passing every call straight to JoinedChallengesContainer,
 * so all instances read and write the same joined-challenge store.
 */
package com.valbelia.stretchit.core_lib.dataset

class UserProgramsRepositoryImpl : UserProgramsRepository {
    override fun getAll() = JoinedChallengesContainer.getList()

    override fun getByProgramId(programId: ProgramId): JoinedChallengeWrapper? =
        JoinedChallengesContainer.getWrapper(programId)

    /**
     * Scans the wrappers in order and returns the first one whose events include the given id, or
     * null if none match.
     */
    override fun getByEventId(eventId: EventId): JoinedChallengeWrapper? =
        JoinedChallengesContainer.getList().find {
            it.events.map { el -> el.id }.contains(eventId)
        }

    override fun clearByProgramId(programId: ProgramId) =
        JoinedChallengesContainer.clear(programId)

    override fun clearAll() = JoinedChallengesContainer.clearAll()

    override fun add(userProgram: JoinedChallengeWrapper) =
        JoinedChallengesContainer.add(userProgram)

    override fun replaceAll(userPrograms: List<JoinedChallengeWrapper>) =
        JoinedChallengesContainer.set(userPrograms)
}
