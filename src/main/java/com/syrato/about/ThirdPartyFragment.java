package com.syrato.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.i;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrato.AppResources.IdResources;
import com.syrato.AppResources.LayoutResources;
import com.syrato.AppResources.StringResources;
import com.syrato.util.Debug;

public class ThirdPartyFragment extends i  {

	static ThirdPartyFragment newInstance(Context context, Integer thirdPartyNameId) {
		Bundle args = new Bundle();
		// A null id means no extra entry; the key is then left out and a() keeps the field null.
		if (thirdPartyNameId != null) {
			args.putInt("com.syrato.third_party_name_id", thirdPartyNameId);
		}
		return (ThirdPartyFragment) a(context, ThirdPartyFragment.class.getName(), args);
	}

	public interface ThirdPartyListener {
		void onExtraClick();
	}

	private Integer thirdPartyNameId;
	private ThirdPartyListener listener;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.third_party_fragment, container, false);
	}

	@Override
	public void a(Context context) {
		super.a(context);
		// The host must implement ThirdPartyListener; any other context fails here with a
		// ClassCastException.
		listener = (ThirdPartyListener) context;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		Bundle args = (savedInstanceState != null) ? savedInstanceState : (Bundle) Debug.requireNonNull(m());
		// containsKey keeps null distinct from 0, since getInt would return 0 for a missing key.
		if (args.containsKey("com.syrato.third_party_name_id")) {
			thirdPartyNameId = args.getInt("com.syrato.third_party_name_id");
		}
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);

		TextView view2 = Debug.requireNonNullCast(view.findViewById(IdResources.third_party_info));
		view2.setText(a(StringResources.about_third_party_components,
				a(StringResources.link_third_party_components)));

		view2 = Debug.requireNonNullCast(view.findViewById(IdResources.third_party_extra));
		if (thirdPartyNameId != null) {
			view2.setText(thirdPartyNameId);
			view2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is cleared in g(), so a click arriving after detach is dropped.
					if (listener != null) {
						listener.onExtraClick();
					}
				}
			});
			view2.setVisibility(View.VISIBLE);
		} else {
			view2.setVisibility(View.GONE);
		}

		View view3 = Debug.requireNonNull(view.findViewById(IdResources.third_party_images_openclipart));
		view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openLink(StringResources.third_party_images_openclipart);
			}
		});
		view3 = Debug.requireNonNull(view.findViewById(IdResources.third_party_images_pixabay));
		view3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openLink(StringResources.third_party_images_pixabay);
			}
		});
	}

	@Override
	public void b(Bundle outState) {
		super.b(outState);
		if (thirdPartyNameId != null) {
			outState.putInt("com.syrato.third_party_name_id", thirdPartyNameId);
		}
	}

	@Override
	public void g() {
		listener = null;
		super.g();
	}

	private void openLink(int resId) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse("http://" + a(resId)));
		try {
			a(browserIntent);
		} catch (ActivityNotFoundException e) {
			// ok
		}
	}
}
