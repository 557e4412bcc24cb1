// Stand-in for the AdGate ad gate under its generated name com.e.a.a_2: a() the instance,
// a(callback) a request (handed on to AdGate.request), a(config) the start-up.
package com.e.a;

import com.adgate.core.AdGate;

public class a_2 extends AdGate {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(com.e.a.a.a_2 callback) {
        request(callback);
    }

    /** Start-up with a built config: there is no ad service to connect to. */
    public void a(com.e.a.c.a_2.Config config) {
    }
}
