/*
 * Generic list adapter: subclasses supply a layout id and a holder factory. onCreateViewHolder
 * inflates the item and wires one click listener per holder, and onBindViewHolder passes the item
 * at each position to the holder's bind.
 */
package cn.com.gallelia.zb.common.widget.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each item is inflated from getLayoutId() and bound by its
 * ViewHolder; a tap on an item goes to the listener with its holder and data.
 */
public abstract class RecyclerAdapter<Data> extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder<Data>> {
    /**
     * The caller's list itself is kept, so changes to it need the matching notify calls before
     * they show.
     */
    private final List<Data> items;
    private final AdapterListener<Data> listener;

    public RecyclerAdapter(List<Data> items, AdapterListener<Data> listener) {
        this.items = items;
        this.listener = listener;
    }

    protected abstract int getLayoutId();

    protected abstract ViewHolder<Data> createHolder(View root);

    @Override
    public ViewHolder<Data> onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View root = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        final ViewHolder<Data> holder = createHolder(root);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because holders are reused; NO_POSITION during
                // an update or removal makes the tap do nothing.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // Requires a non-null listener.
                    listener.onItemClick(holder, items.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<Data> holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface AdapterListener<Data> {
        void onItemClick(ViewHolder<Data> holder, Data data);
    }

    public static abstract class ViewHolder<Data> extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bind(Data data);
    }
}
