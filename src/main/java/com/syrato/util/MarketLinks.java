/*
 * Builds store URIs in two forms, the market: scheme and the matching web store address, and opens
 * them. openInStore tries the market form first and falls back to the web form built by toWebUri
 * when no activity can handle it.
 */
package com.syrato.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLinks {
    public static void openInStore(Context context, Uri marketUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, toWebUri(marketUri)));
            } catch (ActivityNotFoundException suppressed) {
                // When neither form opens, the failure is only logged and the caller gets no
                // signal.
                Debug.logException(suppressed);
            }
        }
    }

    static Uri toWebUri(Uri marketUri) {
        Uri.Builder result = webBuilder();
        String name = Debug.requireNonNull(marketUri.getAuthority());
        if (name.equals("search")) {
            result.appendPath("search");
        } else {
            result.appendPath("apps").appendPath("details");
        }
        return result
                .encodedQuery(marketUri.getEncodedQuery())
                .encodedFragment(marketUri.getEncodedFragment())
                .build();
    }

    public static Uri searchPublisherUri(String publisher) {
        // Only the publisher name is percent-encoded; "q=pub:" is set as already-encoded text, so
        // the colon stays literal.
        return marketBuilder()
                .authority("search")
                .encodedQuery("q=pub:" + Uri.encode(publisher))
                .build();
    }

    public static Uri marketDetailsUri(String packageName) {
        return marketBuilder()
                .authority("details")
                .appendQueryParameter("id", packageName)
                .build();
    }

    public static Uri webDetailsUri(String packageName) {
        return webBuilder()
                .appendPath("apps")
                .appendPath("details")
                .appendQueryParameter("id", packageName)
                .build();
    }

    private static Uri.Builder marketBuilder() {
        return new Uri.Builder()
                .scheme("market");
    }

    private static Uri.Builder webBuilder() {
        return new Uri.Builder()
                .scheme("http")
                .authority("play.google.com")
                .path("store");
    }
}
