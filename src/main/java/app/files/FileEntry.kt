/*
 * Describes one file entry, whose date is parsed again by PlistParser from dateText on every read.
 */
package app.files

import app.xmlconfig.PlistParser
import java.util.Date

class FileEntry(
    val path: String,
    val size: Int,
    val count: Int?,
    val title: String?,
    val dateText: String?,
    val checksum: String?
) {

    val date: Date?
        get() = dateText?.let { PlistParser.parseDate(it) }
}
