/*
 * Serves two roles, chosen by the constructor. With no arguments it is a dependency graph, a
 * SimpleArrayMap from node to edge list, that depthFirstSort orders so each node follows
 * everything its edges reach. With four arguments it backs zza, which registers a c30 under a
 * random UUID and sends a JSON message carrying that id and the converted input through the s20
 * argument. On failure, zza hands the exception to future.c.
 */
package app.jsbridge;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

import o3.c30;
import o3.d30;
import o3.e20;
import o3.ed0;
import o3.lz;
import o3.n20;
import o3.qd0;
import o3.s20;
import o3.td0;

import org.json.JSONObject;

public final class ScriptInvokerGraph implements td0 {
    // The fields hold the graph state when built without arguments, or the script call state otherwise.
    public final Object pool;
    public final Object graph;
    public final Object sortResult;
    public final Object marked;

    /**
     * Adds the node with no edges only when it is absent, so an existing node keeps its edges.
     */
    public void addNode(Object node) {
        if (((SimpleArrayMap) graph).indexOfKey(node) < 0) {
            ((SimpleArrayMap) graph).put(node, null);
        }
    }

    /**
     * Example: A->[B], B->[C] yields [C, B, A]. Nodes already in result are skipped, and reaching
     * a node still in visiting, as in A->[B], B->[A], throws.
     */
    public void depthFirstSort(Object node, ArrayList result, HashSet visiting) {
        if (result.contains(node)) {
            return;
        }
        if (visiting.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(node);
        ArrayList edges = (ArrayList) ((SimpleArrayMap) graph).get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                depthFirstSort(edges.get(i), result, visiting);
            }
        }
        visiting.remove(node);
        result.add(node);
    }

    @Override
    public void zza(Object obj) {
        e20 engine = (s20) obj;
        d30 function = (d30) this.marked;
        n20 engineReference = (n20) this.pool;
        Object input = this.graph;
        qd0 future = (qd0) this.sortResult;
        try {
            zzt.zzp();
            String uuid = UUID.randomUUID().toString();
            // Registered before s0 runs, under the same uuid that the message carries.
            lz.j.b(uuid, new c30(function, engineReference, future));
            JSONObject message = new JSONObject();
            message.put("id", uuid);
            message.put("args", function.b.b(input));
            engine.s0(function.d, message);
        } catch (Exception exception) {
            try {
                future.c(exception);
                ed0.zzh("Unable to invokeJavascript", exception);
            } finally {
                engineReference.f();
            }
        }
    }

    public ScriptInvokerGraph() {
        pool = new Pools.SimplePool<>(10);
        graph = new SimpleArrayMap<>();
        sortResult = new ArrayList<>();
        marked = new HashSet<>();
    }

    public ScriptInvokerGraph(d30 function, n20 engineReference, Object input, qd0 future) {
        marked = function;
        pool = engineReference;
        graph = input;
        sortResult = future;
    }
}
