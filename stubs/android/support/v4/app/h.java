/*
 * Stand-in for the support library's dialog fragment, on the framework's android.app.DialogFragment.
 */
package android.support.v4.app;

import android.app.DialogFragment;

public class h extends DialogFragment {

    public void a(n manager, String tag) {
        show(manager.manager, tag);
    }
}
