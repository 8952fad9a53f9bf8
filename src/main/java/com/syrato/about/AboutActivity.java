/*
 * Hosts one container that swaps between the about screen, the license agreement, a third-party
 * screen and a license text. Fragment callbacks post MSG_ codes through sendCommand, and onMessage
 * performs the swap. Back and Up step from the agreement or third-party screen to the about
 * screen, and from the license text to the third-party screen, before leaving. The first-release
 * year and the selected third-party entry come from the intent or from saved state.
 */
package com.syrato.about;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.MenuItem;

import com.syrato.AppResources;
import com.syrato.base.BaseActivity;
import com.syrato.task.AssetTextTask;
import com.syrato.task.ObservableTask;
import com.syrato.task.ObservableTask.ResultObserver;
import com.syrato.util.Debug;

import java.lang.ref.WeakReference;

@SuppressLint("Registered")
public class AboutActivity extends BaseActivity
        implements AboutActivityBase.AboutListener, AboutUtils.WelcomeListener,
        ThirdPartyFragment.ThirdPartyListener {
    /**
     * Each code maps to one screen in onMessage; MSG_LICENSE_LOADED carries the task's string in
     * its data Bundle.
     */
    private static final int MSG_ABOUT = 0;
    private static final int MSG_EULA = 1;
    private static final int MSG_THIRD_PARTY = 2;
    private static final int MSG_LICENSE_LOADED = 3;
    /**
     * navigateBack and onCreate use these tags to tell which screen is current.
     */
    private static final String ABOUT_FRAGMENT_TAG = "com.syrato.about_fragment";
    private static final String EULA_FRAGMENT_TAG = "com.syrato.eula_fragment";
    private static final String LONG_TEXT_FRAGMENT_TAG = "com.syrato.third_party_license_fragment";
    private static final String THIRD_PARTY_FRAGMENT_TAG = "com.syrato.third_party_fragment";
    private static final String KEY_THIRD_PARTY_NAME_ID = "com.syrato.third_party_name_id";
    private static final String KEY_THIRD_PARTY_LICENSE_ASSET = "com.syrato.third_party_license_asset";
    private int firstReleaseYear;

    /**
     * Boxed, so null means no entry is chosen; onSaveInstanceState writes both keys only when this
     * is non-null.
     */
    private Integer thirdPartyNameId;
    private String thirdPartyLicenseAsset;

    private CharSequence defaultTitle;

    public static Intent newIntent(Context context, int firstReleaseYear) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("com.syrato.first_release_year", firstReleaseYear);
        return intent;
    }

    /**
     * Hands LongTextFragment the given string under LONG_TEXT_FRAGMENT_TAG, then titles the screen
     * from thirdPartyNameId, which must be non-null because setTitle takes an int.
     */
    private void showThirdPartyLicense(String asset) {
        final FragmentManager fm = getFragmentManager();
        fm.beginTransaction()
                .replace(AppResources.IdResources.container,
                        LongTextFragment.newInstance(this, asset), LONG_TEXT_FRAGMENT_TAG)
                .commit();
        setTitle(thirdPartyNameId);
    }

    /**
     * Shared Back and Up handling that checks which tag is present. The agreement or third-party
     * screen leads to the about screen, and the license text leads to the third-party screen; both
     * return true. Otherwise it returns false, so the caller falls through to the default
     * behaviour.
     */
    private boolean navigateBack() {
        final FragmentManager fm = getFragmentManager();
        if (fm.findFragmentByTag(EULA_FRAGMENT_TAG) != null || fm.findFragmentByTag(THIRD_PARTY_FRAGMENT_TAG) != null) {
            sendCommand(MSG_ABOUT);
            return true;
        } else if (fm.findFragmentByTag(LONG_TEXT_FRAGMENT_TAG) != null) {
            sendCommand(MSG_THIRD_PARTY);
            return true;
        }
        return false;
    }

    private void showAboutFragment() {
        getFragmentManager().beginTransaction()
                .replace(AppResources.IdResources.container,
                        AboutActivityBase.newInstance(this),
                        ABOUT_FRAGMENT_TAG)
                .commit();
    }

    private void showEulaFragment() {
        getFragmentManager().beginTransaction()
                .replace(AppResources.IdResources.container,
                        AboutUtils.newInstance(this),
                        EULA_FRAGMENT_TAG)
                .commit();
    }

    /**
     * Restores the title that the license text screen replaced.
     */
    private void showThirdPartyFragment() {
        getFragmentManager().beginTransaction()
                .replace(AppResources.IdResources.container,
                        ThirdPartyFragment.newInstance(this, thirdPartyNameId),
                        THIRD_PARTY_FRAGMENT_TAG)
                .commit();
        setTitle(defaultTitle);
    }

    /**
     * Every screen change runs here rather than in the callbacks; unknown codes go to the
     * superclass.
     */
    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_ABOUT:
                showAboutFragment();
                break;
            case MSG_EULA:
                showEulaFragment();
                break;
            case MSG_THIRD_PARTY:
                showThirdPartyFragment();
                break;
            case MSG_LICENSE_LOADED:
                // Debug.requireNonNull guards against a message without the string.
                showThirdPartyLicense(Debug.requireNonNull(msg.getData()
                        .getString(KEY_THIRD_PARTY_LICENSE_ASSET)));
                break;
            default:
                super.onMessage(msg);
                break;
        }
    }

    @Override
    public int getFirstReleaseYear() {
        return firstReleaseYear;
    }

    @Override
    public void onLicenseAgreementClick() {
        // The about screen's license-agreement click arrives here.
        sendCommand(MSG_EULA);
    }

    @Override
    public void onEulaAccepted() {
        // Accepting the agreement returns to the about screen instead of finishing, unlike
        // WelcomeActivity.
        sendCommand(MSG_ABOUT);
    }

    @Override
    public void onThirdPartyClick() {
        // The about screen's third-party click arrives here.
        sendCommand(MSG_THIRD_PARTY);
    }

    @Override
    public void onBackPressed() {
        if (!navigateBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutResources.about_activity);

        // Saved state takes priority over the intent; both use the same year key, so a recreated
        // activity also keeps its third-party entry. The assert checks that the two third-party
        // keys are stored together.
        Bundle extras = savedInstanceState != null ? savedInstanceState : Debug.requireNonNull(
                Debug.requireNonNull(getIntent()).getExtras());
        firstReleaseYear = extras.getInt("com.syrato.first_release_year");
        if (extras.containsKey(KEY_THIRD_PARTY_NAME_ID)) {
            Debug.assertTrue(extras.containsKey(KEY_THIRD_PARTY_LICENSE_ASSET));
            thirdPartyNameId = extras.getInt(KEY_THIRD_PARTY_NAME_ID);
            thirdPartyLicenseAsset = extras.getString(KEY_THIRD_PARTY_LICENSE_ASSET);
        }
        // Captured before any title change, so showThirdPartyFragment can restore it.
        defaultTitle = getTitle();

        final FragmentManager fm = getFragmentManager();

        // Only a fresh start adds the about screen, so recreation does not add a duplicate. If the
        // restored screen is the license text, its title is set again here.
        if (savedInstanceState == null) {
            fm.beginTransaction()
                    .add(AppResources.IdResources.container, AboutActivityBase.newInstance(this),
                            ABOUT_FRAGMENT_TAG)
                    .commit();
        } else if (fm.findFragmentByTag(LONG_TEXT_FRAGMENT_TAG) != null) {
            setTitle(thirdPartyNameId);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && navigateBack()) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Mirrors the reads in onCreate; the asset is saved under the same condition, so the
        // assert there holds.
        outState.putInt("com.syrato.first_release_year", firstReleaseYear);
        if (thirdPartyNameId != null) {
            outState.putInt(KEY_THIRD_PARTY_NAME_ID, thirdPartyNameId);
            outState.putString(KEY_THIRD_PARTY_LICENSE_ASSET, thirdPartyLicenseAsset);
        }
    }

    @Override
    public void onExtraClick() {
        // Starts an AssetTextTask for the selected asset; LicenseLoadCallback turns its result
        // into MSG_LICENSE_LOADED.
        AssetTextTask task = new AssetTextTask(this, thirdPartyLicenseAsset);
        task.addResultObserver(new LicenseLoadCallback(this));
        task.execute();
    }

    private static class LicenseLoadCallback
            implements ResultObserver<Pair<String, Exception>> {
        private final WeakReference<AboutActivity> activityRef;

        private LicenseLoadCallback(AboutActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Reports a failure in result.second, then ignores a null result, a null result.first or a
         * collected activity; otherwise it posts result.first with MSG_LICENSE_LOADED.
         */
        @Override
        public void onResult(ObservableTask<?, ?> task,
                             Pair<String, Exception> result) {
            if (result != null && result.second != null) {
                Debug.reportException(result.second);
            }
            if (result == null || result.first == null) {
                return;
            }
            AboutActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Bundle data = new Bundle();
            data.putString(KEY_THIRD_PARTY_LICENSE_ASSET, result.first);
            activity.sendMessageWithData(MSG_LICENSE_LOADED, data);
        }
    }

}
