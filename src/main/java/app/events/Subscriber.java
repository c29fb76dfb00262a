package app.events;

import java.util.concurrent.Executor;

/** Takes listeners for an event type, each run on its own executor. */
public interface Subscriber {
  <T> void subscribe(Class<T> eventType, Executor executor, EventListener<? super T> eventListener);
}
