/*
 * Stand-in for the support library's drawer toggle: what the navigation drawer code calls and
 * overrides. No screen of this app has a drawer.
 */
package android.support.v7.app;

import android.content.res.Configuration;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle {

    public void a() {
    }

    public void onDrawerStateChanged(int newState) {
    }

    public void b(View drawerView) {
    }

    public void syncState() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }
}
