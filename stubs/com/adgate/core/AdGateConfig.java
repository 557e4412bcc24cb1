// Stand-in for AdGate's start-up config, made with new AdGateConfig.Builder(context).build().
package com.adgate.core;

import android.content.Context;

public class AdGateConfig {

    public static class Builder {

        public Builder(Context context) {
        }

        public AdGateConfig build() {
            return new AdGateConfig();
        }
    }
}
