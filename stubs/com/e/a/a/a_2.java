// Stand-in for AdGate's callback under its generated name com.e.a.a.a_2: b() ready, a() cancel,
// the same callback as AdGateCallback.
package com.e.a.a;

import com.adgate.core.callback.AdGateCallback;

public abstract class a_2 implements AdGateCallback {

    public abstract void a();

    public abstract void b();

    @Override
    public void onReady() {
        b();
    }

    @Override
    public void onCancel() {
        a();
    }
}
