/*
 * Turns debug mode off before the base initialisation runs, then installs the error reporter with
 * the error-reporting preference key.
 */
package pl.syrato.showmyip;

import com.syrato.base.BaseApplication;
import com.syrato.util.Debug;
import com.syrato.util.ErrorReporter;

public class ShowMyIPApplication extends BaseApplication {

	@Override
	public void onCreate() {
		Debug.setDebugMode(false);
		super.onCreate();
		ErrorReporter.install(this, getString(R.string.pref_key_error_reporting));
	}
}
