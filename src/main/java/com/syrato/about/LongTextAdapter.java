/*
 * Splits a text at each newline and serves one line per position: the count is the number of
 * lines, and each holder wraps a new bare TextView that receives its line.
 */
package com.syrato.about;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

class LongTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String[] lines;

    LongTextAdapter(Context context, String longText) {
        this.context = context;
        // split drops trailing empty strings, so blank lines at the very end are not shown, while
        // blank lines in between become empty rows; a null text throws.
        this.lines = longText.split("\\n");
    }

    @Override
    public int getItemCount() {
        return lines.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(lines[position]);
    }
}
