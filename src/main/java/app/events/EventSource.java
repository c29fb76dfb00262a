package app.events;

/** Marks a source of events. */
public interface EventSource {
}
