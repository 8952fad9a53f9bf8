/*
 * Stand-in for the support library's app-compat activity, on the framework's android.app.Activity.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.n;

public class d extends Activity {

    /** The fragment manager. */
    public n g() {
        return new n(getFragmentManager());
    }

    /** Refreshes the options menu. */
    public void d() {
        invalidateOptionsMenu();
    }
}
