/*
 * Stand-in for the support library's vertical list layout manager; the RecyclerView stand-in
 * lays its rows out in a vertical list by itself.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
