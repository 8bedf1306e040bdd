/*
 * Implements r4_2 by wrapping each call in a task object and handing it to executor.b. Methods
 * that return nothing only submit the task. Methods that return a value first create an l0_2
 * holder and pass it to the task. They then read the holder back through r or s with a per-method
 * limit. Where nothing usable comes back, each such method falls back to a fixed default.
 */
package analytics.bridge;

import android.os.BaseBundle;
import android.os.Bundle;

import data.config.a1_2;
import data.config.b1_2;
import data.config.c1_2;
import data.config.f1_2;
import data.config.g1_2;
import data.config.h1_2;
import data.config.i1_2;
import data.config.l0_2;
import data.config.l1_2;
import data.config.m1_2;
import data.config.u1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import n5.r4_2;

public final class AnalyticsBridge implements r4_2 {

    public final u1_2 executor;

    public AnalyticsBridge(u1_2 executor) {
        this.executor = executor;
    }

    @Override
    public final void a(final String id) {
        // The third argument picks the f1_2 variant: 0 carries the id here, while b() passes 1
        // with a result holder.
        this.executor.b(new f1_2(this.executor, id, 0));
    }

    @Override
    public final long b() {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new f1_2(this.executor, resultHolder, 1));
        // z0 keeps the result only if it is a Long, so a missing value or a value of another type
        // both lead to the fallback below.
        Long l2 = (Long) l0_2.z0(resultHolder.r(500L), Long.class);
        if (l2 == null) {
            // Fallback when no Long arrives: a Random seeded from nanoTime XOR currentTimeMillis,
            // plus the executor counter d. The counter is pre-incremented, so each fallback call
            // adds a new, larger counter value.
            return new Random(System.nanoTime() ^ System.currentTimeMillis()).nextLong() + ++this.executor.d;
        }
        return l2.longValue();
    }

    @Override
    public final Map c(final String str, final String str2, final boolean flag) {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new i1_2(this.executor, str, str2, flag, resultHolder));
        BaseBundle r = resultHolder.r(5000L);
        // A null bundle or an empty bundle both return the shared immutable empty map rather than
        // a new HashMap.
        if (r == null || r.size() == 0) {
            return Collections.emptyMap();
        }
        // Presized to the bundle's entry count, which is the most entries the copy loop can add.
        HashMap hashMap = new HashMap(r.size());
        Iterator<String> it = r.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            Object obj = r.get(next);
            // Only Double, Long and String values are copied and other types are dropped. For
            // example, {a: 3L, b: true, c: "x"} yields {a: 3L, c: "x"}.
            if ((obj instanceof Double) || (obj instanceof Long) || (obj instanceof String)) {
                hashMap.put(next, obj);
            }
        }
        return hashMap;
    }

    @Override
    public final void d(final String str) {
        this.executor.b(new g1_2(this.executor, str, 0));
    }

    @Override
    public final int e(final String str) {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new l1_2(this.executor, str, resultHolder));
        Integer num = (Integer) l0_2.z0(resultHolder.r(10000L), Integer.class);
        if (num == null) {
            // 25 is returned whenever the holder yields no Integer within the limit, including a
            // value of another type.
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final String f() {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new h1_2(this.executor, resultHolder, 1));
        return resultHolder.s(500L);
    }

    @Override
    public final String g() {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new a1_2(this.executor, resultHolder, 1));
        // The shortest read limit in this class is 50; f(), j() and l() use 500.
        return resultHolder.s(50L);
    }

    @Override
    public final void h(final Bundle bundle) {
        this.executor.b(new a1_2(this.executor, bundle, 0));
    }

    @Override
    public final void i(final String str, final String str2, final Bundle bundle) {
        this.executor.b(new b1_2(this.executor, str, str2, bundle));
    }

    @Override
    public final String j() {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new g1_2(this.executor, resultHolder, 1));
        return resultHolder.s(500L);
    }

    @Override
    public final void k(final String str, final String str2, final Bundle bundle) {
        this.executor.b(new m1_2(this.executor, str, str2, bundle, true));
    }

    @Override
    public final String l() {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new h1_2(this.executor, resultHolder, 0));
        return resultHolder.s(500L);
    }

    @Override
    public final List m(final String str, final String str2) {
        l0_2 resultHolder = new l0_2();
        this.executor.b(new c1_2(this.executor, str, str2, resultHolder));
        List list = (List) l0_2.z0(resultHolder.r(5000L), List.class);
        // A missing or non-List result becomes an immutable empty list, so callers never receive
        // null.
        return list == null ? Collections.emptyList() : list;
    }
}
