package app.events;

/** A listener for events of type T. */
public interface EventListener<T> {
}
