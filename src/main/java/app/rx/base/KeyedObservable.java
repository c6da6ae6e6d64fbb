/*
 * Base ApiObservable holding a key that the constructor sets once.
 */
package app.rx.base;

import app.rx.ApiObservable;

public abstract class KeyedObservable<K, T> extends ApiObservable<T> {

    public final K key;

    public KeyedObservable(K key) {
        this.key = key;
    }
}
