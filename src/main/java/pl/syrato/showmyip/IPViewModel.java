/*
 * Holds the device's local IP address and network type as LiveData and recomputes both on each
 * refresh call, which the activity issues about once a second. A null address means no usable
 * address was found, and a null type means there is no active network. Values are written only
 * when they differ, so observers run only on real changes.
 */
package pl.syrato.showmyip;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.annotation.Nullable;
import android.text.format.Formatter;

import com.syrato.util.Debug;
import com.syrato.util.ObjectUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IPViewModel extends AndroidViewModel {

	public IPViewModel(Application application) {
		super(application);
	}

	private final MutableLiveData<String> localIp = new MutableLiveData<>();
	private final MutableLiveData<String> networkType = new MutableLiveData<>();

	final LiveData<String> getLocalIp() {
		return localIp;
	}

	final LiveData<String> getNetworkType() {
		return networkType;
	}

	void refresh() {
		WifiManager wifiManager = Debug.requireNonNullCast(getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE));
		@Nullable WifiInfo connectionInfo = wifiManager.getConnectionInfo();
		String tempLocalIp = null;
		if (connectionInfo != null && connectionInfo.getIpAddress() != 0) {
			// Formatter.formatIpAddress turns the int from WifiInfo into dotted IPv4 text.
			// Network interfaces are enumerated when connection info is absent or its address is
			// zero (Wi-Fi not connected).
			tempLocalIp = Formatter.formatIpAddress(connectionInfo.getIpAddress());
		} else {
			try {
				// the last non-loopback, non-wildcard address wins
				for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
					NetworkInterface intf = en.nextElement();
					for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
						InetAddress inetAddress = enumIpAddr.nextElement();
						if (!inetAddress.isLoopbackAddress() && !inetAddress.isAnyLocalAddress()) {
							tempLocalIp = inetAddress.getHostAddress();
						}
					}
				}
			} catch (SocketException ignore) {
			}
		}

		ConnectivityManager cm = Debug.requireNonNullCast(getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		String tempNetworkType = null;
		if (networkInfo != null) {
			tempNetworkType = networkInfo.getTypeName();
			// A mobile type gains its subtype; for example, type name MOBILE with subtype LTE
			// gives MOBILE (LTE).
			if (tempNetworkType != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				String subtypeName = networkInfo.getSubtypeName();
				if (subtypeName != null) {
					tempNetworkType += " (" + subtypeName + ")";
				}
			}
		}
		// Each value is compared with ObjectUtils.equal against getValue() and written only when
		// they differ, which keeps the activity's observers from queuing a new page fetch every
		// second.
		if (!ObjectUtils.equal(localIp.getValue(), tempLocalIp)) {
			localIp.setValue(tempLocalIp);
		}
		if (!ObjectUtils.equal(networkType.getValue(), tempNetworkType)) {
			networkType.setValue(tempNetworkType);
		}
	}
}
