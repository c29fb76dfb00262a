/*
 * Checks ScriptInvokerGraph in two roles. As a dependency graph, its depth-first sort must emit
 * each node after the nodes it points to, and must throw on a cycle. As a script call, given an
 * engine it must register its future in lz.j.pending under a fresh id and send the function name
 * with the converted arguments. When conversion fails, the future must fail, the reference must be
 * released and nothing must be sent.
 */
package app.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import o3.d30;
import o3.lz;
import o3.n20;
import o3.qd0;
import o3.s20;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptInvokerGraphTest {

  @Test
  public void graphSortsDependenciesFirstAndRefusesACycle() {
    ScriptInvokerGraph graph = new ScriptInvokerGraph();
    // The edge lists are written straight into the raw map through this cast, so the edges exist
    // before addNode registers the nodes.
    SimpleArrayMap<Object, Object> edges = (SimpleArrayMap<Object, Object>) graph.graph;
    edges.put("A", new ArrayList<>(Arrays.asList("B", "C")));
    edges.put("B", new ArrayList<>(Arrays.asList("C")));
    graph.addNode("A");
    graph.addNode("C");
    ArrayList<Object> result = new ArrayList<>();
    graph.depthFirstSort("A", result, new HashSet<>());
    // Trace: A visits B, and B visits C. C has no edges and is added first, then B, then A. When A
    // reaches C again it is skipped, so C appears only once.
    assertEquals(Arrays.asList("C", "B", "A"), result);

    // This edge closes the loop A→B→C→A. A new result list and visited set are passed, so only the
    // cycle can make the second sort throw.
    edges.put("C", new ArrayList<>(Arrays.asList("A")));
    assertThrows(RuntimeException.class, () -> graph.depthFirstSort("A", new ArrayList<>(), new HashSet<>()));
  }

  @Test
  public void scriptCallRegistersItsCallbackAndSendsIdAndArguments() throws Exception {
    s20 engine = new s20();
    d30 function = new d30("sum", input -> new JSONObject().put("value", input));
    n20 reference = new n20();
    qd0 future = new qd0();
    new ScriptInvokerGraph(function, reference, 7, future).zza(engine);

    Pair<String, JSONObject> sent = engine.sent.get(0);
    assertEquals("sum", sent.first);
    // The converter wraps the input 7 under "value", and the sent payload nests that object under
    // "args".
    assertEquals(7, sent.second.getJSONObject("args").getInt("value"));
    // The pending entry found under the sent id holds this same future, so a later reply with that
    // id can complete it. Until then the future stays open and the reference stays held.
    assertSame(future, lz.j.pending.get(sent.second.getString("id")).future);
    assertFalse(future.isDone());
    assertFalse(reference.released);
  }

  @Test
  public void failedScriptCallFailsItsFutureAndReleasesTheEngine() {
    s20 engine = new s20();
    d30 function = new d30("sum", input -> {
      throw new JSONException("not convertible");
    });
    n20 reference = new n20();
    qd0 future = new qd0();
    new ScriptInvokerGraph(function, reference, 7, future).zza(engine);

    assertTrue(future.isCompletedExceptionally());
    assertTrue(reference.released);
    assertTrue(engine.sent.isEmpty());
  }
}
