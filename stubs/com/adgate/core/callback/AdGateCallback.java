// Stand-in for AdGate's callback: onReady() an ad may be requested, onCancel() it may not.
package com.adgate.core.callback;

public interface AdGateCallback {
    void onReady();

    void onCancel();
}
