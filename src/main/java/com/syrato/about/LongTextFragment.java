package com.syrato.about;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.i;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrato.AppResources.LayoutResources;
import com.syrato.util.Debug;

public class LongTextFragment extends i {

	/**
	 * The text travels in the arguments bundle so the fragment can be recreated by the system
	 * without this factory.
	 */
	public static LongTextFragment newInstance(Context context, String text) {
		Bundle args = new Bundle();
		args.putString("com.syrato.text", text);
		return (LongTextFragment) a(context, LongTextFragment.class.getName(), args);
	}

	private String text;

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutResources.long_text_fragment, container, false);
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// The saved state wins over the creation arguments, so the text written in b() is the one
		// restored after recreation.
		Bundle args = (savedInstanceState != null) ? savedInstanceState : (Bundle) Debug.requireNonNull(m());
		text = args.getString("com.syrato.text");
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		RecyclerView list = (RecyclerView) view;
		list.setHasFixedSize(true);
		list.setLayoutManager(new LinearLayoutManager(o()));
		// The adapter is built here, after a() has filled text, so it never sees the field before
		// it is read.
		list.setAdapter(new LongTextAdapter(Debug.requireNonNull(o()), text));

	}

	@Override
	public void b(Bundle outState) {
		outState.putString("com.syrato.text", text);
		super.b(outState);
	}
}
