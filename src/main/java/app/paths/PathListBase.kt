package app.paths

/** The root paths to scan or watch. */
open class PathListBase(val paths: List<String>)
