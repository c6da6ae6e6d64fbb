// Stand-in for Firebase's Provider (firebase-components, not served here): supplies an instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
