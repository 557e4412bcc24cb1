// Stand-in for AdGate's config builder under its generated name com.e.a.c.a_2: made from a
// Context, a() builds the config that com.e.a.a_2.a(config) starts with.
package com.e.a.c;

import android.content.Context;

public class a_2 {

    public a_2(Context context) {
    }

    public Config a() {
        return new Config();
    }

    public static class Config {
    }
}
