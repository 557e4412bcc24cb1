// Stand-in for the Crashlytics kit (generated name com.crashlytics.android.a_2): records nothing.
package com.crashlytics.android;

public class a_2 {
}
