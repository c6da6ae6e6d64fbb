// Stand-in for Firebase's ComponentContainer (firebase-components, not served here): components by type.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
