/*
 * Base ApiObservable whose subclasses must implement doOnSubscribe, which takes a consumer of the
 * subscription's Disposable.
 */
package app.rx.base;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.rx.ApiObservable;

public abstract class SubscribeObservable<T> extends ApiObservable<T> {

    public abstract void doOnSubscribe(Consumer<? super Disposable> onSubscribe);
}
