/*
 * Stand-in for the support library's fragment, on the framework's android.app.Fragment: the
 * framework calls hand on to the shortened hooks that the app overrides, and the shortened calls
 * that the app makes hand on to the framework.
 */
package android.support.v4.app;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class i extends Fragment {

    public static i a(Context context, String className, Bundle args) {
        return (i) Fragment.instantiate(context, className, args);
    }

    /** Attach hook. */
    public void a(Context context) {
    }

    /** Create hook. */
    public void a(Bundle savedInstanceState) {
    }

    /** View hook. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** View-created hook. */
    public void a(View view, Bundle savedInstanceState) {
    }

    /** Save hook. */
    public void b(Bundle outState) {
    }

    /** Detach hook. */
    public void g() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        b(outState);
    }

    @Override
    public void onDetach() {
        g();
        super.onDetach();
    }

    public final Context o() {
        return getContext();
    }

    public final Bundle m() {
        return getArguments();
    }

    public final n s() {
        return getFragmentManager() != null ? new n(getFragmentManager()) : null;
    }

    public final int k() {
        return getId();
    }

    public final String l() {
        return getTag();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    public final void d(boolean retain) {
        setRetainInstance(retain);
    }
}
