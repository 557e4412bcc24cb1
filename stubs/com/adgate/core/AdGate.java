// Stand-in for the AdGate ad gate (also under the generated name com.e.a.a_2, which extends this).
// With no ad service behind it, every request is answered at once with onCancel().
package com.adgate.core;

import com.adgate.core.callback.AdGateCallback;

public class AdGate {
    private static final AdGate INSTANCE = new AdGate();

    protected AdGate() {
    }

    public static AdGate getInstance() {
        return INSTANCE;
    }

    public void request(AdGateCallback callback) {
        callback.onCancel();
    }
}
