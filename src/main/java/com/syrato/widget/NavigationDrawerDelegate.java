/*
 * Ties a drawer that holds a ListItemAdapter list to the action-bar toggle and relays drawer
 * events to the activity. The activity is held only weakly, so one that is gone is simply not
 * notified. Clicking a row passes the item id to onActionItem, and only an accepted action checks
 * the row and calls drawerLayout.closeDrawer on the list. Back is consumed only while
 * drawerLayout.isDrawerOpen(listView) holds.
 */
package com.syrato.widget;

import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrato.base.BaseActivity;

import java.lang.ref.WeakReference;

public class NavigationDrawerDelegate extends ActionBarDrawerToggle implements AdapterView.OnItemClickListener {

	private ListView listView;
	private int drawerState;
	private DrawerLayout drawerLayout;
	private WeakReference<BaseActivity> activityRef;

	private ListItemAdapter getDrawerAdapter() {
		return (ListItemAdapter) listView.getAdapter();
	}

	private void notifyActivityItemSelected() {
		BaseActivity activity = activityRef.get();
		if (activity != null) {
			activity.onWidgetEvent(getDrawerAdapter());
		}
	}

	private void notifyActivityDrawerClosed() {
		BaseActivity activity = activityRef.get();
		if (activity != null) {
			activity.onDrawerInteraction();
		}
	}

	@Override
	public void a() {
		super.a();
		if (drawerLayout.isDrawerOpen(listView)) {
			notifyActivityItemSelected();
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		super.onDrawerStateChanged(newState);
		drawerState = newState;
		// Any state other than STATE_IDLE, that is dragging or settling, triggers
		// notifyActivityDrawerClosed; the state is also kept in drawerState.
		if (newState != DrawerLayout.STATE_IDLE) {
			notifyActivityDrawerClosed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerLayout.isDrawerOpen(listView)) {
			notifyActivityItemSelected();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The drawer is toggled in super, and the activity is told first when
			// drawerLayout.isDrawerOpen(listView) is false.
			if (!drawerLayout.isDrawerOpen(listView)) {
				notifyActivityItemSelected();
			}
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void b(View view) {
		super.b(view);
		notifyActivityDrawerClosed();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BaseActivity activity = activityRef.get();
		// getItemId returns the ListItem id as a long, so this cast restores the int id.
		if (activity != null && activity.onActionItem((int) getDrawerAdapter().getItemId(position))) {
			listView.setItemChecked(position, true);
			drawerLayout.closeDrawer(listView);
		}
	}

	public boolean onKeyBack(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (drawerLayout.isDrawerOpen(listView)) {
				drawerLayout.closeDrawer(listView);
				return true;
			}
		}
		return false;
	}
}
