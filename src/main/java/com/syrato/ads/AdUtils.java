/*
 * Builds ad requests that register a fixed list of test device IDs, and derives a key string by
 * XOR-combining fixed byte strings, the package name and the two byte arrays a KeySource supplies.
 * xorBytes pads a short key through padKey and writes its output in reverse order, and
 * resolveLicenseKey chains it several times over the secondary key.
 */
package com.syrato.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import java.util.LinkedList;
import java.util.List;

public class AdUtils {

    public static AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        for (String deviceId : getTestDeviceIds()) {
            builder.addTestDevice(deviceId);
        }
        return builder.build();
    }

    // The primary key must decode to the name of an existing class, otherwise an empty string is returned.
    public static String resolveLicenseKey(Context context, KeySource keySource) {
        // Class.forName throws ClassNotFoundException for an unknown name, and the catch below
        // turns that into the empty result, so the secondary key is never read in that case.
        try {
            final String packageName = context.getPackageName();
            final String prefix = "FB43621A93E17623EB933B91B9C0303F" + packageName;
            byte[] key = xorBytes(prefix.getBytes(), keySource.getPrimaryKey(context));
            Class.forName(new String(key));

            // Each xorBytes pass returns an array as long as its data argument, so the result
            // keeps the secondary key's length. Each pass also reverses byte order, so after three
            // passes the order is reversed once overall.
            key = xorBytes("E9488671F93FF886B735A13B627B91D5".getBytes(), keySource.getSecondaryKey(context));
            key = xorBytes("FB43621A93E17623EB933B91B9C0303F".getBytes(), key);
            key = xorBytes(packageName.getBytes(), key);
            return new String(key);
        } catch (ClassNotFoundException e) {
            return "";
        }
    }

    /**
     * Copies key to the front of a length-byte array and fills every later slot with its own index
     * cast to byte. For example, a 2-byte key padded to 4 gives {k0, k1, 2, 3}; callers pass a
     * length larger than key.length.
     */
    private static byte[] padKey(byte[] key, int length) {
        byte[] x = new byte[length];
        System.arraycopy(key, 0, x, 0, key.length);
        for (int i = key.length; i < x.length; i++) {
            x[i] = (byte) i;
        }
        return x;
    }

    // XORs both arrays starting from their ends; a shorter key is padded first.
    public static byte[] xorBytes(byte[] key, byte[] data) {
        // Padding only grows the key to data's length; a longer key leaves its extra leading bytes
        // unused.
        if (key.length < data.length) {
            key = padKey(key, data.length);
        }

        // b is filled from the back: b[0] pairs the last bytes of both arrays, so the output is
        // reversed. For example, key {1, 2} with data {4, 8} gives {2^8, 1^4} = {10, 5}.
        byte[] b = new byte[data.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (key[key.length - i - 1] ^ data[data.length - i - 1]);
        }
        return b;
    }

    /**
     * Would reveal a hidden credential, which is not decoded here: it always throws.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        throw new UnsupportedOperationException("The credential is hidden");
    }

    /**
     * A fresh list is built on every call, so no state is shared between requests.
     */
    private static List<String> getTestDeviceIds() {
        List<String> list = new LinkedList<>();
        list.add("B3EEABB8EE11C2BE770B684D95219ECB");
        list.add("E9488671F93FF886B735A13B627B91D5");
        list.add("52169CE49EF2A9BADC075D7B88FA8AD8");
        list.add("4D02DE36E997C3629FBAB391281463F1");
        list.add("70F5F336ABF6E95C324485E7250F18A2");
        list.add("F8F288EE8CFEEFC2DE1B4E728B2DF386");
        list.add("AFDF5EBD642CE923EF41259EF7439B73");
        list.add("6AEF209303A57DD7D24EEDCE47CABCB9");
        list.add("A61C838FB3EFF854DB1B0218E15A9785");
        return list;
    }

    /**
     * Supplies the two byte arrays that resolveLicenseKey combines; both are read with the
     * caller's Context.
     */
    public interface KeySource {

        byte[] getPrimaryKey(Context context);

        byte[] getSecondaryKey(Context context);
    }
}
