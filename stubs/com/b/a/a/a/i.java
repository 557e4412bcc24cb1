// Stand-in for the billing library's transaction details (generated name com.b.a.a.a.i): a, the
// product id.
package com.b.a.a.a;

public class i {
    public final String a;

    public i(String productId) {
        a = productId;
    }
}
