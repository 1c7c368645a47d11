/*
 * get either inflates a fresh item view that carries its holder as tag, or returns the holder
 * tagged on a recycled view. getView then finds each child id once and caches it, and the setters
 * build on getView.
 */
package cn.com.gallelia.zb.common.app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

/** The views of one adapter item, looked up once and kept with the item's view. */
public class ViewHolder {
    private final Context context;
    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.context = context;
        // Passing parent with attach false applies the parent's layout params but leaves attaching
        // the view to the list.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // Assumes the recycled view came from this class, since any other tag fails the cast;
        // layoutId is not checked for it.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so the lookup repeats next time and callers get null.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: V comes from the caller's assignment, so a wrong type throws
        // ClassCastException there.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setChecked(int viewId, boolean checked) {
        Checkable view = getView(viewId);
        view.setChecked(checked);
    }

    public void setTextColorRes(int viewId, int colorRes) {
        TextView view = getView(viewId);
        view.setTextColor(context.getResources().getColor(colorRes));
    }
}
