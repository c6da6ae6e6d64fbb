// Stand-in for Firebase's LibraryVersionComponent (firebase-common, not served here): the extractor
// interface the app implements.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    /** Reads a library version from a context object. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
