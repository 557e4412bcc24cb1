// Stand-in for the billing library's product details: o, the price text.
package com.b.a.a.a;

public class ProductDetails {
    public String o;
}
