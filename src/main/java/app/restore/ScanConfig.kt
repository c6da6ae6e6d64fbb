/*
 * Bundles a type filter with a package name; FileScanner reads only the filter.
 */
package app.restore

import com.mobile.filefinder.core.TypeFilter

class ScanConfig(val typeFilter: TypeFilter, val packageName: String) {}
