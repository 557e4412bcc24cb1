// Stand-in for the AdGate ad gate. With no ad service behind it, every request is answered at once with onCancel().
package com.adgate.core;

import com.adgate.core.callback.AdGateCallback;

public class AdGate {
    private static final AdGate INSTANCE = new AdGate();

    private AdGate() {
    }

    public static AdGate getInstance() {
        return INSTANCE;
    }

    /** Start-up with a built config: there is no ad service to connect to. */
    public void init(AdGateConfig config) {
    }

    public void request(AdGateCallback callback) {
        callback.onCancel();
    }
}
