package app.events;

/** An event whose payload is of type T. */
public class Event<T> {
}
