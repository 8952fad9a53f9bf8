/*
 * Shows the third-party credits screen: an info line with a formatted link label, an optional
 * extra entry, and two image-credit links that open in a browser. The extra entry's string
 * resource id goes from newInstance() into the arguments, or into the saved state after
 * recreation. onViewCreated() reads it from the field, and onSaveInstanceState() writes it back
 * only when it is set. The host context must implement ThirdPartyListener, which receives taps on
 * the extra entry until onDetach() clears it.
 */
package com.syrato.about;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrato.AppResources.IdResources;
import com.syrato.AppResources.LayoutResources;
import com.syrato.AppResources.StringResources;
import com.syrato.util.Debug;

public class ThirdPartyFragment extends Fragment  {

	static ThirdPartyFragment newInstance(Context context, Integer thirdPartyNameId) {
		Bundle args = new Bundle();
		// A null id means no extra entry; the key is then left out and onCreate() keeps the field null.
		if (thirdPartyNameId != null) {
			args.putInt("com.syrato.third_party_name_id", thirdPartyNameId);
		}
		return (ThirdPartyFragment) instantiate(context, ThirdPartyFragment.class.getName(), args);
	}

	/**
	 * Implemented by the host activity; onAttach() casts the context to it, so a host without it
	 * fails there with a ClassCastException.
	 */
	public interface ThirdPartyListener {
		void onExtraClick();
	}

	private Integer thirdPartyNameId;
	private ThirdPartyListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.third_party_fragment, container, false);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		listener = (ThirdPartyListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = (savedInstanceState != null) ? savedInstanceState : Debug.requireNonNull(getArguments());
		// getInt() returns 0 for a missing key, so without this check a fragment created without
		// an id would get 0 and show the extra entry.
		if (args.containsKey("com.syrato.third_party_name_id")) {
			thirdPartyNameId = args.getInt("com.syrato.third_party_name_id");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextView textView = Debug.requireNonNullCast(view.findViewById(IdResources.third_party_info));
		textView.setText(getString(StringResources.about_third_party_components,
				getString(StringResources.link_third_party_components)));

		textView = Debug.requireNonNullCast(view.findViewById(IdResources.third_party_extra));
		if (thirdPartyNameId != null) {
			// The Integer unboxes to the setText(int) overload, so the value is used as a string
			// resource id, not as text.
			textView.setText(thirdPartyNameId);
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is cleared in onDetach(), so a click arriving after detach is dropped.
					if (listener != null) {
						listener.onExtraClick();
					}
				}
			});
			textView.setVisibility(View.VISIBLE);
		} else {
			// GONE, not INVISIBLE, so the absent entry takes no room in the layout.
			textView.setVisibility(View.GONE);
		}

		View linkView = Debug.requireNonNull(view.findViewById(IdResources.third_party_images_openclipart));
		linkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openLink(StringResources.third_party_images_openclipart);
			}
		});
		linkView = Debug.requireNonNull(view.findViewById(IdResources.third_party_images_pixabay));
		linkView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openLink(StringResources.third_party_images_pixabay);
			}
		});
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (thirdPartyNameId != null) {
			outState.putInt("com.syrato.third_party_name_id", thirdPartyNameId);
		}
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	private void openLink(int resId) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri.parse("http://" + getString(resId)));
		try {
			// With no app able to view the URI, the tap simply does nothing.
			startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			// ok
		}
	}
}
