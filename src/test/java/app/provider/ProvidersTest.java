/*
 * Checks three small helpers. LazyProvider calls its delegate once and keeps the result, even when
 * that result is null. SetProvider resolves all its providers once into one unmodifiable set,
 * drops duplicates, and makes a concurrent caller wait for the full set. EventBus keeps one
 * executor per listener for each event type, and a later subscribe replaces the earlier executor.
 */
package app.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.events.EventListener;
import app.inject.Provider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.junit.Test;

public class ProvidersTest {

  @Test
  public void lazyProviderAsksItsDelegateOnceEvenForNull() {
    // A one-element array lets the lambdas count calls, because a captured local must be
    // effectively final.
    int[] calls = {0};
    LazyProvider<String> provider = new LazyProvider<>(() -> {
      calls[0]++;
      return null;
    });
    assertNull(provider.get());
    assertNull(provider.get());
    assertEquals(1, calls[0]);
  }

  @Test
  public void setProviderGathersValuesOnceIntoOneReadOnlySet() {
    int[] calls = {0};
    Provider<String> a = () -> {
      calls[0]++;
      return "a";
    };
    // Two of the three providers yield "a", so the gathered set holds two elements, not three.
    SetProvider<String> provider = new SetProvider<>(Arrays.asList(a, () -> "a", () -> "b"));
    Set<String> first = (Set<String>) provider.get();
    assertEquals(new HashSet<>(Arrays.asList("a", "b")), first);
    assertEquals(first, provider.get());
    // The second get did not call provider a again, so the values were gathered only once.
    assertEquals(1, calls[0]);
    assertThrows(UnsupportedOperationException.class, () -> first.add("c"));
  }

  @Test
  public void setProviderAnswersASecondCallerOnlyOnceEveryValueIsIn() throws Exception {
    // The latch opens once the first thread is inside the slow provider. The main thread's get
    // therefore starts mid-resolution, and it must still see both values rather than an empty or
    // partial set.
    CountDownLatch resolving = new CountDownLatch(1);
    Provider<String> slow = () -> {
      resolving.countDown();
      try {
        Thread.sleep(200);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
      return "slow";
    };
    SetProvider<String> provider = new SetProvider<>(Arrays.asList(slow, () -> "quick"));
    Thread first = new Thread(provider::get);
    first.start();
    resolving.await();
    assertEquals(new HashSet<>(Arrays.asList("slow", "quick")), new HashSet<>((Set<String>) provider.get()));
    first.join();
  }

  @Test
  public void eventBusKeepsOneExecutorPerListenerAndType() {
    EventBus bus = new EventBus(Runnable::run);
    EventListener<Object> listener = new EventListener<Object>() {};
    Executor first = Runnable::run;
    Executor second = Runnable::run;
    bus.subscribe(String.class, first, listener);
    bus.subscribe(String.class, second, listener);
    bus.subscribe(Integer.class, first, listener);
    // Both String subscriptions use the same listener, which is the key, so they count as one
    // entry and the second executor replaces the first.
    assertEquals(1, bus.subscribers.get(String.class).size());
    assertSame(second, bus.subscribers.get(String.class).get(listener));
    // The Integer subscription is a separate entry and keeps the first executor.
    assertSame(first, bus.subscribers.get(Integer.class).get(listener));
  }
}
