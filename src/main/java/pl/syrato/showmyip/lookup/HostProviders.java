/*
 * Supplies key material to the ads library through its KeySource interface. Two factories each
 * return a new anonymous KeySource. Both hand out the same primary bytes from the private
 * buildKeyBytes helper, while each carries its own 38-byte secondary table built inline. Every
 * getter allocates and fills a fresh array on each call, so callers may alter what they receive
 * without affecting later calls. The Context argument is accepted to satisfy the interface and no
 * getter reads it.
 */
package pl.syrato.showmyip.lookup;

import android.content.Context;

import com.syrato.ads.AdUtils.KeySource;

/**
 * Holds only static factories and a static helper with no fields, so the providers share no
 * mutable state with each other or across calls.
 */
public class HostProviders {

    /**
     * Returns a new provider on each call; two providers from this method behave identically
     * because neither keeps any state.
     */
    public static KeySource createPrimaryProvider() {

        // The anonymous class captures nothing from the enclosing method, so each instance is
        // independent and needs no cleanup.
        return new KeySource() {
            // Delegates to the shared helper, so this primary key is byte-for-byte equal to the
            // one from createFallbackProvider.
            @Override
            public byte[] getPrimaryKey(Context context) {
                return HostProviders.buildKeyBytes();
            }

            // Builds the secondary key by walking i from 0 to 37 and storing each case's value at
            // index 37 - i, so the table reads in reverse of array order: case 0 puts 37 at
            // results[37], and case 37 puts 39 at results[0].
            @Override
            public byte[] getSecondaryKey(Context context) {
                // The length 38 must stay in step with the loop bound and the 37 - i mirror; a
                // larger loop bound would make 37 - i negative and throw
                // ArrayIndexOutOfBoundsException, while a larger array would leave its extra
                // trailing slots at zero.
                byte[] results = new byte[38];
                // The loop counter drives the switch, so the order of the case labels doesn't
                // matter; only each case's number decides where its value goes.
                for (int i = 0; i < 38; i++) {
                    // Each of the 38 cases assigns exactly one slot and no two cases share a slot,
                    // so after the loop every element has been written once; an index without a
                    // case would silently stay zero.
                    switch (i) {
                        case 0:
                            // Values are int literals cast to byte; all of them in this table lie
                            // between 0 and 127, so the cast keeps them unchanged.
                            results[37 - i] = (byte) 37;
                            break;
                        case 1:
                            results[37 - i] = (byte) 35;
                            break;
                        case 2:
                            results[37 - i] = (byte) 25;
                            break;
                        case 3:
                            results[37 - i] = (byte) 82;
                            break;
                        case 4:
                            results[37 - i] = (byte) 70;
                            break;
                        case 5:
                            results[37 - i] = (byte) 66;
                            break;
                        case 6:
                            results[37 - i] = (byte) 54;
                            break;
                        case 7:
                            results[37 - i] = (byte) 107;
                            break;
                        case 8:
                            results[37 - i] = (byte) 96;
                            break;
                        case 9:
                            results[37 - i] = (byte) 116;
                            break;
                        case 10:
                            results[37 - i] = (byte) 49;
                            break;
                        case 11:
                            results[37 - i] = (byte) 45;
                            break;
                        case 12:
                            results[37 - i] = (byte) 42;
                            break;
                        case 13:
                            results[37 - i] = (byte) 43;
                            break;
                        case 14:
                            results[37 - i] = (byte) 95;
                            break;
                        case 15:
                            results[37 - i] = (byte) 39;
                            break;
                        case 16:
                            results[37 - i] = (byte) 81;
                            break;
                        case 17:
                            results[37 - i] = (byte) 75;
                            break;
                        case 18:
                            results[37 - i] = (byte) 84;
                            break;
                        case 19:
                            results[37 - i] = (byte) 79;
                            break;
                        case 20:
                            results[37 - i] = (byte) 81;
                            break;
                        case 21:
                            results[37 - i] = (byte) 64;
                            break;
                        case 22:
                            results[37 - i] = (byte) 83;
                            break;
                        case 23:
                            results[37 - i] = (byte) 80;
                            break;
                        case 24:
                            results[37 - i] = (byte) 60;
                            break;
                        case 25:
                            results[37 - i] = (byte) 100;
                            break;
                        case 26:
                            results[37 - i] = (byte) 69;
                            break;
                        case 27:
                            results[37 - i] = (byte) 74;
                            break;
                        // From this case onward the table departs from the fallback provider's
                        // secondary key: cases 0 through 27 hold the same values in both, so the
                        // two secondary keys share their last 28 bytes and differ only within
                        // results[0] through results[9].
                        case 28:
                            results[37 - i] = (byte) 84;
                            break;
                        case 29:
                            results[37 - i] = (byte) 52;
                            break;
                        case 30:
                            results[37 - i] = (byte) 71;
                            break;
                        case 31:
                            results[37 - i] = (byte) 43;
                            break;
                        case 32:
                            results[37 - i] = (byte) 75;
                            break;
                        case 33:
                            results[37 - i] = (byte) 69;
                            break;
                        case 34:
                            results[37 - i] = (byte) 66;
                            break;
                        case 35:
                            results[37 - i] = (byte) 9;
                            break;
                        case 36:
                            results[37 - i] = (byte) 71;
                            break;
                        // The last case fills results[0], completing the reverse fill that began
                        // at results[37].
                        case 37:
                            results[37 - i] = (byte) 39;
                            break;
                    }
                }
                // Returns the freshly filled array; nothing is cached, so the loop and switch run
                // again on every call.
                return results;
            }

        };
    }


    /**
     * Builds a second provider with the same shape as createPrimaryProvider; the only difference
     * is the table returned by its getSecondaryKey.
     */
    public static KeySource createFallbackProvider() {

        // As in the primary factory, no state is captured, and a new anonymous instance comes back
        // on each call.
        return new KeySource() {
            @Override
            public byte[] getPrimaryKey(Context context) {
                // Same shared primary bytes as the other provider, so only the secondary key tells
                // the two apart.
                return HostProviders.buildKeyBytes();
            }

            @Override
            public byte[] getSecondaryKey(Context context) {
                // Same 38-slot reversed fill as the primary provider's secondary key: the value
                // for case i lands at results[37 - i], e.g. case 37's 33 ends up at results[0].
                byte[] results = new byte[38];
                // Bounds 0 to 37 pair with 37 - i to cover indices 37 down to 0, each exactly
                // once.
                for (int i = 0; i < 38; i++) {
                    switch (i) {
                        case 0:
                            results[37 - i] = (byte) 37;
                            break;
                        case 1:
                            results[37 - i] = (byte) 35;
                            break;
                        case 2:
                            results[37 - i] = (byte) 25;
                            break;
                        case 3:
                            results[37 - i] = (byte) 82;
                            break;
                        case 4:
                            results[37 - i] = (byte) 70;
                            break;
                        case 5:
                            results[37 - i] = (byte) 66;
                            break;
                        case 6:
                            results[37 - i] = (byte) 54;
                            break;
                        case 7:
                            results[37 - i] = (byte) 107;
                            break;
                        case 8:
                            results[37 - i] = (byte) 96;
                            break;
                        case 9:
                            results[37 - i] = (byte) 116;
                            break;
                        case 10:
                            results[37 - i] = (byte) 49;
                            break;
                        case 11:
                            results[37 - i] = (byte) 45;
                            break;
                        case 12:
                            results[37 - i] = (byte) 42;
                            break;
                        case 13:
                            results[37 - i] = (byte) 43;
                            break;
                        case 14:
                            results[37 - i] = (byte) 95;
                            break;
                        case 15:
                            results[37 - i] = (byte) 39;
                            break;
                        case 16:
                            results[37 - i] = (byte) 81;
                            break;
                        case 17:
                            results[37 - i] = (byte) 75;
                            break;
                        case 18:
                            results[37 - i] = (byte) 84;
                            break;
                        case 19:
                            results[37 - i] = (byte) 79;
                            break;
                        case 20:
                            results[37 - i] = (byte) 81;
                            break;
                        case 21:
                            results[37 - i] = (byte) 64;
                            break;
                        case 22:
                            results[37 - i] = (byte) 83;
                            break;
                        case 23:
                            results[37 - i] = (byte) 80;
                            break;
                        case 24:
                            results[37 - i] = (byte) 60;
                            break;
                        case 25:
                            results[37 - i] = (byte) 100;
                            break;
                        case 26:
                            results[37 - i] = (byte) 69;
                            break;
                        case 27:
                            results[37 - i] = (byte) 74;
                            break;
                        // Cases 28 to 37 are where this table departs from the other provider's;
                        // editing cases 0 to 27 in only one of the two methods would make the
                        // shared tail of the two secondary keys differ.
                        case 28:
                            results[37 - i] = (byte) 87;
                            break;
                        case 29:
                            results[37 - i] = (byte) 52;
                            break;
                        case 30:
                            results[37 - i] = (byte) 79;
                            break;
                        case 31:
                            results[37 - i] = (byte) 45;
                            break;
                        case 32:
                            results[37 - i] = (byte) 77;
                            break;
                        case 33:
                            results[37 - i] = (byte) 79;
                            break;
                        case 34:
                            results[37 - i] = (byte) 65;
                            break;
                        case 35:
                            results[37 - i] = (byte) 15;
                            break;
                        case 36:
                            results[37 - i] = (byte) 66;
                            break;
                        case 37:
                            results[37 - i] = (byte) 33;
                            break;
                    }
                }
                // Like its counterpart, returns a new array per call, so each caller owns its
                // result.
                return results;
            }

        };
    }

    // Shared by both providers; the array is filled from its last index back to the first.
    private static byte[] buildKeyBytes() {

        // Produces the primary key for both providers; since each call returns a new array, the
        // two providers never hand out the same array object even though the contents match.
        byte[] results = new byte[38];
        // The loop and 38-case switch mirror the secondary-key builders: one assignment per index,
        // with case i stored at 37 - i, e.g. case 37's 74 lands at results[0] and case 1's 5 at
        // results[36].
        for (int i = 0; i < 38; i++) {
            switch (i) {
                case 0:
                    // Cases that store 0 match the array's default value, so removing one would
                    // not change the result, whereas removing any other case would leave its slot
                    // at zero.
                    results[37 - i] = (byte) 0;
                    break;
                case 1:
                    results[37 - i] = (byte) 5;
                    break;
                case 2:
                    results[37 - i] = (byte) 87;
                    break;
                case 3:
                    results[37 - i] = (byte) 0;
                    break;
                case 4:
                    results[37 - i] = (byte) 24;
                    break;
                case 5:
                    results[37 - i] = (byte) 1;
                    break;
                case 6:
                    results[37 - i] = (byte) 1;
                    break;
                case 7:
                    results[37 - i] = (byte) 6;
                    break;
                case 8:
                    results[37 - i] = (byte) 93;
                    break;
                case 9:
                    results[37 - i] = (byte) 27;
                    break;
                case 10:
                    results[37 - i] = (byte) 0;
                    break;
                case 11:
                    results[37 - i] = (byte) 27;
                    break;
                case 12:
                    results[37 - i] = (byte) 93;
                    break;
                case 13:
                    results[37 - i] = (byte) 6;
                    break;
                case 14:
                    results[37 - i] = (byte) 1;
                    break;
                case 15:
                    results[37 - i] = (byte) 1;
                    break;
                case 16:
                    results[37 - i] = (byte) 24;
                    break;
                case 17:
                    results[37 - i] = (byte) 0;
                    break;
                case 18:
                    results[37 - i] = (byte) 87;
                    break;
                case 19:
                    results[37 - i] = (byte) 5;
                    break;
                case 20:
                    results[37 - i] = (byte) 0;
                    break;
                case 21:
                    results[37 - i] = (byte) 104;
                    break;
                case 22:
                    results[37 - i] = (byte) 96;
                    break;
                case 23:
                    results[37 - i] = (byte) 88;
                    break;
                case 24:
                    results[37 - i] = (byte) 92;
                    break;
                case 25:
                    results[37 - i] = (byte) 71;
                    break;
                case 26:
                    results[37 - i] = (byte) 14;
                    break;
                case 27:
                    results[37 - i] = (byte) 64;
                    break;
                case 28:
                    results[37 - i] = (byte) 11;
                    break;
                case 29:
                    results[37 - i] = (byte) 97;
                    break;
                case 30:
                    results[37 - i] = (byte) 120;
                    break;
                case 31:
                    results[37 - i] = (byte) 33;
                    break;
                case 32:
                    results[37 - i] = (byte) 71;
                    break;
                case 33:
                    results[37 - i] = (byte) 90;
                    break;
                case 34:
                    results[37 - i] = (byte) 79;
                    break;
                case 35:
                    results[37 - i] = (byte) 43;
                    break;
                case 36:
                    results[37 - i] = (byte) 49;
                    break;
                case 37:
                    results[37 - i] = (byte) 74;
                    break;
            }
        }
        // The result is never null and is 38 bytes long on every call.
        return results;
    }
}
