package com.syrato.playservices;

import com.syrato.base.BaseActivity;

/**
 * An activity that uses Play services; subclasses tell whether to try signing in.
 */
public abstract class PlayServicesActivity extends BaseActivity {

	protected abstract boolean shouldAttemptSignIn(boolean userInteraction);
}
