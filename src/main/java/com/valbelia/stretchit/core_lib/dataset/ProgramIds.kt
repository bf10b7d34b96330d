package com.valbelia.stretchit.core_lib.dataset

/** Ids by which UserProgramsRepository looks programs up. */
typealias ProgramId = Int
typealias EventId = Int
