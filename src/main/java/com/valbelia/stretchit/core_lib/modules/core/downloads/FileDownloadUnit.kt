/*
 * Describes one downloadable item by its source URL and integer id.
 */
package com.valbelia.stretchit.core_lib.modules.core.downloads

import java.net.URL

interface FileDownloadUnit {

    val url: URL
    val id: Int

}
