/*
 * A license agreement fragment that shows a title with the app name, eula.html from assets in a
 * WebView, and an accept button. Acceptance is stored as a boolean in the eula_fragment
 * preferences, which isEulaAccepted reads, and the host implementing WelcomeListener is told. Once
 * accepted, later showings label the button OK.
 */
package com.syrato.about;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.syrato.AppResources;
import com.syrato.util.Debug;

public class AboutUtils extends Fragment {
    private static final String PREFS_NAME = "eula_fragment";
    private static final String TAG_EULA_ACCEPTED = "eula_accepted";

    private WelcomeListener listener;

    public static AboutUtils newInstance(Context context) {
        return (AboutUtils) instantiate(context, AboutUtils.class.getName(), null);
    }

    public static boolean isEulaAccepted(Context context) {
        // Defaults to false, so an agreement never stored reads as not accepted.
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getBoolean(TAG_EULA_ACCEPTED, false);
    }

    static void markEulaAccepted(Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() writes to disk in the background, but isEulaAccepted sees the new value at once.
        preferences.edit().putBoolean(TAG_EULA_ACCEPTED, true).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutResources.eula_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host does not implement WelcomeListener.
        listener = (WelcomeListener) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = Debug.requireNonNull(getContext());

        // A NameNotFoundException only leaves the layout's title unchanged.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            TextView eulaTitle = Debug.requireNonNullCast(view.findViewById(AppResources.IdResources.eula_title));
            CharSequence appName = pm.getApplicationLabel(info.applicationInfo);
            eulaTitle.setText(getString(AppResources.StringResources.eula_title, appName));
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        WebView webView = Debug.requireNonNullCast(view.findViewById(AppResources.IdResources.eula_view));
        // Loaded from the app's assets folder.
        webView.loadUrl("file:///android_asset/eula.html", null);

        Button acceptButton = Debug.requireNonNullCast(view.findViewById(AppResources.IdResources.eula_accept));
        if (isEulaAccepted(context)) {
            acceptButton.setText(AppResources.StringResources.button_ok);
        }
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acceptance is stored before the host is told, so a host that finishes or
                // switches screens still has it recorded. Nothing happens when getContext() or the
                // listener is null.
                final Context context = getContext();
                if (context != null && listener != null) {
                    markEulaAccepted(context);
                    listener.onEulaAccepted();
                }
            }
        });
    }

    @Override
    public void onDetach() {
        // The listener is cleared first, so later clicks no longer reach the host.
        listener = null;
        super.onDetach();
    }

    public interface WelcomeListener {
        void onEulaAccepted();
    }
}
