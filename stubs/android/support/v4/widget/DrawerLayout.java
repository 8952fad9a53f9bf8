/*
 * Stand-in for the support library's drawer layout: what the navigation drawer code calls. No
 * screen of this app has a drawer, so it is never open.
 */
package android.support.v4.widget;

import android.view.View;

public class DrawerLayout {
    public static final int STATE_IDLE = 0;

    public boolean isDrawerOpen(View drawer) {
        return false;
    }

    public void closeDrawer(View drawer) {
    }
}
