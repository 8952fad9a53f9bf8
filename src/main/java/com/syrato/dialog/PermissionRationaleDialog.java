package com.syrato.dialog;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.h;

/**
 * Explains why a permission is asked for; the activity that asks implements PermissionRequester.
 */
public class PermissionRationaleDialog extends h {

	public static PermissionRationaleDialog newInstance(Context context, Bundle args) {
		return (PermissionRationaleDialog) Fragment.instantiate(context, PermissionRationaleDialog.class.getName(), args);
	}

	public interface PermissionRequester {
	}
}
