// Stand-in for PagerSlidingTabStrip (not served on Maven Central): only a field's type here.
package com.astuetz;

/**
 * Not a View here, unlike the library.
 */
public class PagerSlidingTabStrip {
}
