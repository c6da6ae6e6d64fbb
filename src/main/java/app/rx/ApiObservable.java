package app.rx;

/**
 * Common base of the app's observable types ({@code app.rx.base}). It is not RxJava's
 * {@code Observable}, whose final {@code doOnSubscribe} a subclass here declares abstract.
 *
 * @param <T> the type of the items observed
 */
public abstract class ApiObservable<T> {
}
