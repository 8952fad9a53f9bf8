/*
 * Stand-in for the support library's RecyclerView: a ListView that creates and binds its rows
 * through the adapter's holders, so the rows really show.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public <VH extends x> void setAdapter(final a<VH> adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressWarnings("unchecked")
            public View getView(int position, View convertView, ViewGroup parent) {
                VH holder = convertView != null ? (VH) convertView.getTag() : adapter.a(parent, 0);
                holder.a.setTag(holder);
                adapter.a(holder, position);
                return holder.a;
            }
        });
    }

    public abstract static class a<VH extends x> {
        public abstract int a();

        public abstract VH a(ViewGroup parent, int viewType);

        public abstract void a(VH holder, int position);
    }

    public abstract static class x {
        public final View a;

        public x(View itemView) {
            a = itemView;
        }
    }
}
