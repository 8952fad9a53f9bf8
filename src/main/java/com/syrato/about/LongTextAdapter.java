/*
 * Splits a text at each newline and serves one line per position: the count is the number of
 * lines, and each holder wraps a new bare TextView that receives its line.
 */
package com.syrato.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

class LongTextAdapter extends RecyclerView.a<RecyclerView.x> {
    private final Context context;
    private final String[] lines;

    LongTextAdapter(Context context, String longText) {
        this.context = context;
        // split drops trailing empty strings, so blank lines at the very end are not shown, while
        // blank lines in between become empty rows; a null text throws.
        this.lines = longText.split("\\n");
    }

    @Override
    public int a() {
        return lines.length;
    }

    @Override
    public RecyclerView.x a(ViewGroup parent, int viewType) {
        return new RecyclerView.x(new TextView(context)) {
        };
    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        ((TextView) holder.a).setText(lines[position]);
    }
}
