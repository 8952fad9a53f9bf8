package com.syrato.about;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrato.AppResources.LayoutResources;
import com.syrato.util.Debug;

public class LongTextFragment extends Fragment {

	/**
	 * The text travels in the arguments bundle so the fragment can be recreated by the system
	 * without this factory.
	 */
	public static LongTextFragment newInstance(Context context, String text) {
		Bundle args = new Bundle();
		args.putString("com.syrato.text", text);
		return (LongTextFragment) instantiate(context, LongTextFragment.class.getName(), args);
	}

	private String text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.long_text_fragment, container, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved state wins over the creation arguments, so the text written in
		// onSaveInstanceState() is the one restored after recreation.
		Bundle args = (savedInstanceState != null) ? savedInstanceState : Debug.requireNonNull(getArguments());
		text = args.getString("com.syrato.text");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		RecyclerView list = (RecyclerView) view;
		list.setHasFixedSize(true);
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter is built here, after onCreate() has filled text, so it never sees the field before
		// it is read.
		list.setAdapter(new LongTextAdapter(Debug.requireNonNull(getContext()), text));

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("com.syrato.text", text);
		super.onSaveInstanceState(outState);
	}
}
