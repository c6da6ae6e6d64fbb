/*
 * Supplies the application's target SDK level as a string value for Firebase's library-version
 * component.
 */
package app.firebase.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class TargetSdkExtractor implements LibraryVersionComponent.VersionExtractor {
	@Override
	public final String extract(Object context) {
		// The cast makes any argument that is not a Context fail with ClassCastException.
		ApplicationInfo info = ((Context)context).getApplicationInfo();
		// A null ApplicationInfo yields "". Otherwise the number is turned into text, e.g. 30
		// becomes "30".
		return (info != null) ? String.valueOf(info.targetSdkVersion) : "";
	}
}
