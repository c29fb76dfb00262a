/*
 * Keeps a registry of listeners for each event class, each paired with the executor it is to be
 * called on. subscribe is synchronized because the outer map is a plain HashMap, while each
 * per-type map is concurrent.
 */
package app.provider;

import app.events.Event;
import app.events.EventListener;
import app.events.EventSource;
import app.events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventBus implements Subscriber, EventSource {

  public final Map<Class<?>, ConcurrentHashMap<EventListener<Object>, Executor>> subscribers;
  public final Executor executor;
  public Queue<Event<?>> pendingEvents;

  public EventBus(Executor executor) {
    subscribers = new HashMap<>();
    this.executor = executor;
    pendingEvents = new ArrayDeque<>();
  }

  @Override
  public synchronized <T> void subscribe(Class<T> eventType, Executor executor, EventListener<? super T> eventListener) {
    // The map for an event type is created on that type's first subscription.
    ConcurrentHashMap<EventListener<Object>, Executor> listeners = subscribers.get(eventType);
    if (listeners == null) {
      listeners = new ConcurrentHashMap<>();
      subscribers.put(eventType, listeners);
    }

    EventListener<Object> listener = (EventListener<Object>) eventListener;
    // Subscribing the same listener again for a type replaces its executor instead of adding a
    // second entry. The unchecked cast lets listeners of any type share one map.
    listeners.put(listener, executor);
  }
}
