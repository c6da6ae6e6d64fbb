/*
 * Lists the four kinds of scan, one constant each.
 */
package com.mobile.filefinder.core;

/** What a scan looks for; the name is also the restore subfolder. */
public enum ScanType {
    Image,
    Video,
    Audio,
    Doc
}
