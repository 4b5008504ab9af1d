/*
 * Selects directory entries by name: type 0 keeps names starting with "aqs.", other types keep
 * names like analysis_log_12.json.
 */
package app.config

import java.io.File
import java.io.FilenameFilter

class AnalysisLogFilter(@JvmField val type: Int) : FilenameFilter {
    override fun accept(dir: File?, filename: String): Boolean =
        when (type) {
            0 -> filename.startsWith("aqs.")
            else -> filename.matches(Regex(String.format("^%s[0-9]+.json$", "analysis_log_")))
        }
}
