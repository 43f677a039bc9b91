// Stand-in for the Android support library's Fragment, written for this project: it hands
// everything on to the platform Fragment.
package android.support.v4.app;

/**
 * A platform Fragment here, unlike the support library's.
 */
public class Fragment extends android.app.Fragment {
}
