// Stand-in for Firebase's LibraryVersionComponent (firebase-common, kept out because it also defines
// FirebaseApp, see stubs/com/google/firebase/FirebaseApp.java): the extractor interface the app implements.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    /** Reads a library version from a context object. */
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
