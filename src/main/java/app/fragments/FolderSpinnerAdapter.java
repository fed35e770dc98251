/*
 * Adapts a raw List for a Spinner and reads each element as an ExpenseItem to get its id and
 * title. The closed view and the dropdown rows both go through titleView and differ only in the
 * platform layout they inflate.
 */
package app.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ExpenseItem;

import java.util.List;

/**
 * The breadcrumb spinner's entries: ExpenseItem folders shown by title.
 */
public class FolderSpinnerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Untyped list; any element that is not an ExpenseItem makes getItemId, getView and
     * getDropDownView throw ClassCastException.
     */
    private List items;

    public FolderSpinnerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public List getItems() {
        return items;
    }

    /**
     * Only swaps the list reference; no change notice is sent from here.
     */
    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The ExpenseItem's int id is widened to long.
        return ((ExpenseItem) items.get(position)).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return titleView(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return titleView(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View titleView(int layout, int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the spinner supplies one and inflates otherwise; the cast holds
        // because both platform spinner layouts have a TextView as their root.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        view.setText(((ExpenseItem) items.get(position)).getTitle());
        return view;
    }
}
