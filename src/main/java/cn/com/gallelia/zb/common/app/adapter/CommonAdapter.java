/*
 * Binds a list to an AdapterView: getView gets a new or recycled item view from ViewHolder, has
 * the subclass fill it through convert, and sets a row click handler when getOnItemClickListener
 * returns one. The list is held by reference, so changes to it show once the adapter is notified.
 */
package cn.com.gallelia.zb.common.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * An adapter over a list: each item is shown in the layout getLayoutId names, filled by convert;
 * a click on an item goes to the listener getOnItemClickListener gives, if any.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder holder, T bean, int position);
    }

    private final Context context;
    private final List<T> data;

    public CommonAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public abstract int getLayoutId();

    public abstract void convert(ViewHolder holder, T bean);

    public OnItemClickListener<T> getOnItemClickListener() {
        return null;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = ViewHolder.get(context, convertView, parent, getLayoutId());
        final T bean = getItem(position);
        // convert runs on every call, so for a recycled view it must reset everything an earlier
        // item set.
        convert(holder, bean);
        final OnItemClickListener<T> listener = getOnItemClickListener();
        if (listener != null) {
            // Set anew on each call, replacing the recycled view's old handler, so a click reports
            // this row's bean and position.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(holder, bean, position);
                }
            });
        }
        return holder.getConvertView();
    }
}
