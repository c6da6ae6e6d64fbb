/*
 * Wraps a path list through PathListBase and adds a mutable label, initially empty.
 */
package app.monitor

import app.paths.PathListBase

class ScanRoots(list: List<String>) : PathListBase(list) {
    var label = ""


}
