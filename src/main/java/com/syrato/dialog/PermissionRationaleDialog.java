package com.syrato.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;

/**
 * Explains why a permission is asked for; the activity that asks implements PermissionRequester.
 */
public class PermissionRationaleDialog extends DialogFragment {

	public static PermissionRationaleDialog newInstance(Context context, Bundle args) {
		return (PermissionRationaleDialog) instantiate(context, PermissionRationaleDialog.class.getName(), args);
	}

	public interface PermissionRequester {
	}
}
