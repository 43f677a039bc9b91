// Stand-in for the Android support library's FragmentActivity, written for this project: Glide 3.7
// refers to it, so it must exist; it is a plain platform Activity.
package android.support.v4.app;

import android.app.Activity;

/**
 * Lacks the support library's getSupportFragmentManager.
 */
public class FragmentActivity extends Activity {
}
