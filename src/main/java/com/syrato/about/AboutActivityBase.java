package com.syrato.about;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrato.AppResources;
import com.syrato.util.Debug;
import com.syrato.util.MarketLinks;
import com.syrato.util.TextHighlighter;

public class AboutActivityBase extends Fragment {
    /**
     * Passed as the EXTRA_EMAIL recipient array.
     */
    private static final String[] SUPPORT_EMAILS = {
            "contact@developer.example",
    };
    private AboutListener listener;

    /**
     * Builds a message/rfc822 send intent whose subject is label, space, versionName; "Notes" and
     * "1.2" give "Notes 1.2". A missing package leaves out the subject, and a missing mail app
     * means nothing happens.
     */
    private void sendFeedbackEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, SUPPORT_EMAILS);

        // If getContext() returns null, the built intent is dropped and nothing is sent.
        Context context = getContext();
        if (context == null) {
            return;
        }

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            intent.putExtra(Intent.EXTRA_SUBJECT,
                    pm.getApplicationLabel(info.applicationInfo).toString() + ' ' + info.versionName);
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    private void openPrivacyPolicy() {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "http://developer.example/privacy-policy.html"));
        try {
            // An ActivityNotFoundException, raised when nothing can view the page, is swallowed.
            startActivity(i);
        } catch (ActivityNotFoundException ignore) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(AppResources.LayoutResources.about_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement AboutListener.
        listener = (AboutListener) context;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView appNameText = view.findViewById(AppResources.IdResources.about_app_name);
        TextView versionText = view.findViewById(AppResources.IdResources.about_version);
        Context context = Debug.requireNonNull(getContext());
        appNameText.setText(getAppName(context));
        versionText.setText(getVersionName(context));
        // In debug mode the version text is replaced by a red notice.
        if (Debug.isDebugMode()) {
            versionText.setTextColor(Color.RED);
            versionText.setText("debug mode");
        }

        TextView copyrightText = view.findViewById(AppResources.IdResources.about_copyright_years);
        // If the host's first-release year matches the fixed end year, one year is shown;
        // otherwise both years fill the range string.
        final int firstReleaseYear = listener.getFirstReleaseYear();
        copyrightText.setText(firstReleaseYear == 2019
                ? getString(AppResources.StringResources.app_copyright_year, 2019)
                : getString(AppResources.StringResources.app_copyright_years, firstReleaseYear, 2019));

        TextView appLinkText = view.findViewById(AppResources.IdResources.about_link);
        appLinkText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                openDeveloperSite();
            }
        });

        TextView contactUsText = view.findViewById(AppResources.IdResources.about_email);
        contactUsText.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                sendFeedbackEmail();
            }
        });

        view.findViewById(AppResources.IdResources.about_license_agreement).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The null checks cover clicks that arrive after onDetach() has cleared the listener.
                if (listener != null) {
                    listener.onLicenseAgreementClick();
                }
            }
        });

        view.findViewById(AppResources.IdResources.about_privacy_policy).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                openPrivacyPolicy();
            }
        });

        TextView thirdPartyComponents = view.findViewById(AppResources.IdResources.about_third_party_components);
        // The text comes from TextHighlighter.formatHighlighted and the two string resources.
        thirdPartyComponents.setText(TextHighlighter.formatHighlighted(context,
                AppResources.StringResources.about_third_party_components,
                AppResources.StringResources.link_third_party_components));
        thirdPartyComponents.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                if (listener != null) {
                    listener.onThirdPartyClick();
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

    /**
     * Returns null when the package cannot be found, as getVersionName does; setText then receives
     * null.
     */
    public static CharSequence getAppName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? context.getPackageManager().getApplicationLabel(info.applicationInfo) : null;
    }

    private static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionName : null;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Searches the store for the publisher name from app_developer through MarketLinks; skipped
     * when getContext() returns null.
     */
    private void openDeveloperSite() {
        Context context = getContext();
        if (context != null) {
            String pubName = getString(AppResources.StringResources.app_developer);
            MarketLinks.openInStore(context, MarketLinks.searchPublisherUri(pubName));
        }
    }

    static AboutActivityBase newInstance(Context context) {
        return (AboutActivityBase) instantiate(context, AboutActivityBase.class.getName(), null);
    }

    /**
     * The host implements these; getFirstReleaseYear, inherited from AboutProvider, supplies the
     * first-release year.
     */
    interface AboutListener extends AboutProvider {
        void onLicenseAgreementClick();

        void onThirdPartyClick();
    }

    public interface AboutProvider {
        int getFirstReleaseYear();
    }
}
