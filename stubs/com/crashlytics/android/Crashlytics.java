// Stand-in for the Crashlytics kit: records nothing.
package com.crashlytics.android;

public class Crashlytics {
}
