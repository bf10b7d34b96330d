/*
 * An exception whose message is the request text prefixed with "download: ".
 */
package com.valbelia.stretchit.app.lesson

class DownloadLessonError(request: String): Exception("download: $request")
