/*
 * Mutable data record for one challenge video, with preview and video URLs and scheduled and
 * creation dates.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.Date

data class ChallengeVideo(
        var url_video_preview: String,
        var challenge_id: Int,
        var id: Int,
        var title: String,
        var url_video: String,
        var scheduled_at: Date,
        var created_at: Date) {

}
