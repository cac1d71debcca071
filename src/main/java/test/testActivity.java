/*
 * Declares an empty Activity subclass that only inherits Activity's behaviour.
 */
package test;

import android.app.Activity;

public class testActivity extends Activity {
}
