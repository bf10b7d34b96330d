/*
 * Holds one Competition, never checked for null, behind a read-only getter.
 */
package com.valbelia.stretchit.core_lib.dataset;

public final class CompetitionCheckWrapper {
  private final Competition competition;
  
  public CompetitionCheckWrapper(Competition competition) {
    this.competition = competition;
  }
  
  public final Competition getCompetition() {
    return this.competition;
  }
}
