package com.syrato.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v4.app.n;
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

public class WelcomeFragment extends i  {

	public static WelcomeFragment newInstance(Context context, int logoId) {
		Bundle args = new Bundle();
		// The key has no package prefix, unlike the other fragments; it must match the one read in
		// a() and written in b().
		args.putInt("logo_id", logoId);
		return (WelcomeFragment) a(context, WelcomeFragment.class.getName(), args);
	}

	private AboutUtils.WelcomeListener listener;

	private int logoId;

	@Override
	public void a(Context context) {
		super.a(context);
		listener = (AboutUtils.WelcomeListener) context;
	}

	@Override
	public void g() {
		listener = null;
		super.g();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.welcome_fragment, container, false);
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		Bundle args = (savedInstanceState != null) ? savedInstanceState : (Bundle) Debug.requireNonNull(m());
		logoId = args.getInt("logo_id");
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);

		ImageView view2 = Debug.requireNonNullCast(view.findViewById(IdResources.welcome_image));
		view2.setImageResource(logoId);

		Context context = Debug.requireNonNull(o());
		// If the package lookup fails, the title keeps whatever the layout set.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			TextView title = Debug.requireNonNullCast(view.findViewById(IdResources.welcome_title));
			title.setText(pm.getApplicationLabel(pi.applicationInfo));
		} catch (PackageManager.NameNotFoundException e) {
		}

		View continueView = Debug.requireNonNull(view.findViewById(IdResources.welcome_continue));
		continueView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Context context = o();
				// Both checks guard clicks that land after detach; the welcome is marked shown
				// only when the host can act on it.
				if (context != null && listener != null) {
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
				if (o() != null && listener != null) {
					n fm = s();
					if (fm != null) {
						// Replaces this fragment inside its own container, keeping its tag, with
						// the license fragment.
						fm.a().b(k(), AboutUtils.newInstance(o()), l()).b();
					}
				}
			}
		});
	}

	@Override
	public void b(Bundle outState) {
		outState.putInt("logo_id", logoId);
		super.b(outState);
	}
}
