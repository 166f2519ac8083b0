// Stand-in for the Crashlytics crash reporter (not served on Maven Central): reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
