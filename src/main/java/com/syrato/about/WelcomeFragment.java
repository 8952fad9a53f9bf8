/*
 * Shows the first-run welcome screen: a logo whose drawable id comes from the arguments or the
 * saved state, the app's label as title, a continue control and a license statement. Continue
 * stores the EULA acceptance through AboutUtils and then tells the host, which must implement
 * AboutUtils.WelcomeListener. Tapping the statement swaps this fragment, in the same container and
 * under the same tag, for the fragment AboutUtils.newInstance() builds.
 */
package com.syrato.about;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrato.AppResources;
import com.syrato.AppResources.IdResources;
import com.syrato.AppResources.LayoutResources;
import com.syrato.util.Debug;
import com.syrato.util.TextHighlighter;

public class WelcomeFragment extends Fragment  {

	public static WelcomeFragment newInstance(Context context, int logoId) {
		Bundle args = new Bundle();
		// The key has no package prefix, unlike the other fragments; it must match the one read in
		// onCreate() and written in onSaveInstanceState().
		args.putInt("logo_id", logoId);
		return (WelcomeFragment) instantiate(context, WelcomeFragment.class.getName(), args);
	}

	private AboutUtils.WelcomeListener listener;

	private int logoId;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (AboutUtils.WelcomeListener) context;
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.welcome_fragment, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = (savedInstanceState != null) ? savedInstanceState : Debug.requireNonNull(getArguments());
		logoId = args.getInt("logo_id");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ImageView logoView = Debug.requireNonNullCast(view.findViewById(IdResources.welcome_image));
		logoView.setImageResource(logoId);

		Context context = Debug.requireNonNull(getContext());
		try {
			PackageManager pm = context.getPackageManager();
			// Flags 0 asks for basic package info only; on NameNotFoundException the title is left
			// as the layout sets it.
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			TextView title = Debug.requireNonNullCast(view.findViewById(IdResources.welcome_title));
			title.setText(pm.getApplicationLabel(pi.applicationInfo));
		} catch (PackageManager.NameNotFoundException e) {
		}

		View continueView = Debug.requireNonNull(view.findViewById(IdResources.welcome_continue));
		continueView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Context context = getContext();
				// Both are null once the fragment is detached, so a click that arrives afterwards
				// neither records acceptance nor calls the host.
				if (context != null && listener != null) {
					// Acceptance is stored before the host is told, so it is recorded whatever the
					// host does next.
					AboutUtils.markEulaAccepted(context);
					listener.onEulaAccepted();
				}
			}
		});

		TextView statement = Debug.requireNonNullCast(view.findViewById(IdResources.welcome_statement));
		statement.setText(TextHighlighter.formatHighlighted(context, AppResources.StringResources.welcome_statement,
				AppResources.StringResources.link_license_agreement));
		statement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// listener is not called here; it serves only as a check that the fragment is
				// still attached.
				if (getContext() != null && listener != null) {
					FragmentManager fm = getFragmentManager();
					if (fm != null) {
						// getId() is this fragment's container id and getTag() its tag, so the new
						// fragment takes its place and can be found by the same tag.
						fm.beginTransaction().replace(getId(), AboutUtils.newInstance(getContext()), getTag()).commit();
					}
				}
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("logo_id", logoId);
		super.onSaveInstanceState(outState);
	}
}
