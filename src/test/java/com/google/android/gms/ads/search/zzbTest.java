/*
 * Checks a chained builder: a second registration of the same adapter class replaces the first
 * bundle, and custom-event extras nest under the CustomEventAdapter key by event class name.
 * Network extras are kept by their class, and the query text is kept as given.
 */
package com.google.android.gms.ads.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zzbTest {
  /**
   * Empty implementations that only give distinct class names to key by.
   */
  static class Adapter implements MediationAdapter {}

  static class Event implements CustomEvent {}

  static class Extras implements NetworkExtras {}

  @Test
  public void builderKeepsEachAdaptersExtrasAndTheQuery() {
    Bundle replaced = new Bundle();
    Bundle adapterExtras = new Bundle();
    Bundle eventExtras = new Bundle();
    Extras extras = new Extras();
    zzb builder = new zzb().zzd(Adapter.class, replaced).zzd(Adapter.class, adapterExtras)
        .zzb(Event.class, eventExtras).zzc(extras).zze("pizza");

    Bundle bundle = builder.a.networkExtrasBundle;
    // assertSame demands the very bundle passed in, not a copy.
    assertSame(adapterExtras, bundle.getBundle(Adapter.class.getName()));
    assertSame(eventExtras, bundle.getBundle("com.google.android.gms.ads.mediation.customevent.CustomEventAdapter")
        .getBundle(Event.class.getName()));
    assertSame(extras, builder.a.networkExtras.get(Extras.class));
    assertEquals("pizza", builder.b);
  }
}
