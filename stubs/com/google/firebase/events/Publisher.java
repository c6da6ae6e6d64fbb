// Stand-in for Firebase's event Publisher (firebase-components, not served here); the app only names
// its type.
package com.google.firebase.events;

public interface Publisher {
}
