// Stand-in for Glide's RequestOptions: only the placeholder drawable.
package com.bumptech.glide.request;

public class RequestOptions {
    public final int placeholder;

    private RequestOptions(int placeholder) {
        this.placeholder = placeholder;
    }

    public static RequestOptions placeholderOf(int resId) {
        return new RequestOptions(resId);
    }
}
