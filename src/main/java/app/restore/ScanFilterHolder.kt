/*
 * Wraps the type filter that FileScanTask consults when classifying each file.
 */
package app.restore

import com.mobile.filefinder.core.TypeFilter

class ScanFilterHolder(val typeFilter: TypeFilter) {}
