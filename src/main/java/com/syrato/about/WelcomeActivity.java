/*
 * Shows WelcomeFragment with the logo ID from the intent and keeps the user here until the
 * agreement is accepted: onEulaAccepted finishes the activity, and Back is ignored.
 */
package com.syrato.about;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syrato.AppResources;
import com.syrato.base.BaseActivity;
import com.syrato.util.Debug;

@SuppressLint("Registered")
public class WelcomeActivity extends BaseActivity implements AboutUtils.WelcomeListener {
    private static final String PARAM_LOGO_ID = "logo_id";

    /**
     * The logo ID travels as an int extra read back in onCreate.
     */
    public static Intent newIntent(Context context, int logoId) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra(PARAM_LOGO_ID, logoId);
        return intent;
    }

    @Override
    public void onEulaAccepted() {
        finish();
    }

    @Override
    public void onBackPressed() {
        /* back navigation is disabled */
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutResources.welcome_activity);

        // The fragment is added only on a fresh start; after recreation the restored one is kept.
        // A missing extra gives logo ID 0.
        if (savedInstanceState == null) {
            final FragmentManager fm = getFragmentManager();
            final Intent intent = Debug.requireNonNull(getIntent());
            fm.beginTransaction()
                    .add(AppResources.IdResources.container,
                            WelcomeFragment.newInstance(this, intent.getIntExtra(PARAM_LOGO_ID, 0)))
                    .commit();
        }
    }
}
