/*
 * A RecyclerView adapter that shows ExpenseItem cards from a list it stores by reference, so its
 * changes reach the caller's list. Each item's type picks a layout. bindItem fills in the title,
 * formatted date and status icon, and forwards row and menu clicks to the listener with the item
 * at the bound position. The rename, remove and toggle methods find the first item with a matching
 * id, change it, and refresh all rows.
 */
package app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.resources2.ViewIds;

import java.util.List;

import app.model.ExpenseItem;
import app.util.DateFormatter;

public class ItemCardAdapter extends RecyclerView.Adapter {
  /**
   * This is a raw List, and every read casts to ExpenseItem, so an element of any other type
   * throws ClassCastException.
   */
  private List items;
  /**
   * Clicks and removeItem call this listener with no null check, so it must be non-null.
   */
  private OnItemActionListener listener;

  public ItemCardAdapter(List items, OnItemActionListener listener) {
    this.items = items;
    this.listener = listener;
  }

  private void handleRowClick(int position, View itemView) {
    listener.onItemClick((ExpenseItem) items.get(position));
  }

  private void handleMenuClick(int position, View itemView) {
    listener.onItemMenuClick((ExpenseItem) items.get(position), itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // This cast holds because onCreateViewHolder creates only ItemViewHolder instances.
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    bindItem(viewHolder, position);
  }

  /**
   * Only the first match is removed. The break right after remove ends the for-each loop before
   * its iterator can throw ConcurrentModificationException. If no id matches, nothing changes and
   * the listener is not called.
   */
  public void removeItem(int id) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        items.remove(item);
        notifyDataSetChanged();
        // The listener hears about the deletion after the rows are told to refresh.
        listener.onItemDeleted(item);
        break;
      }
    }
  }

  /**
   * Linear scan that returns the first item with the id, or null if none matches.
   */
  public ExpenseItem findItem(int id) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        return item;
      }
    }
    return null;
  }

  public void bindItem(ItemViewHolder holder, int position) {
    String title = ((ExpenseItem) items.get(position)).getTitle();
    holder.getTitleView().setText(title);

    // The lambda captures the position as it was at bind time, so the click assumes the list has
    // not shifted since the last bind.
    holder.getRowLayout().setOnClickListener(v -> handleRowClick(position, v));

    holder.getMenuButton().setOnClickListener(v -> handleMenuClick(position, v));

    long date = ((ExpenseItem) items.get(position)).getTimeUtc();
    String formattedDate = DateFormatter.formatDateTime(date);
    holder.getDateView().setText(formattedDate);

    // Star 0 makes the icon invisible; any other value shows it fully.
    float statusAlpha = ((ExpenseItem) items.get(position)).getStar() == 0 ? 0.0F : 1.0F;
    holder.getStatusIcon().setAlpha(statusAlpha);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutRes;
    // The item type becomes viewType. Type 2 picks the compact card, while 1 and every other
    // value, for example 0, fall back to ITEM_CARD.
    if (viewType == 1) {
      layoutRes = LayoutIds.ITEM_CARD;
    } else if (viewType == 2) {
      layoutRes = LayoutIds.ITEM_CARD_COMPACT;
    } else {
      layoutRes = LayoutIds.ITEM_CARD;
    }
    // attachToRoot is false because RecyclerView attaches the row itself.
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * Renames only the first match and does not call the listener. An unknown id is ignored.
   */
  public void renameItem(int id, String name) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        item.setTitle(name);
        notifyDataSetChanged();
        break;
      }
    }
  }

  /**
   * Swaps the list without notifying, so the caller must trigger a refresh for the rows to change.
   */
  public void setItems(List items) {
    this.items = items;
  }

  /**
   * Returns the toggled item so the caller can act on its new star value, or returns null when no
   * id matches.
   */
  public ExpenseItem toggleItem(int id) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        // The mark is star, which the second filter lists. Only 0 maps to 1; any other maps to 0.
        item.setStar(item.getStar() == 0 ? 1 : 0);
        notifyDataSetChanged();
        return item;
      }
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    return ((ExpenseItem) items.get(position)).getType();
  }

  public interface OnItemActionListener {
    void onItemDeleted(ExpenseItem item);

    void onItemMenuClick(ExpenseItem item, View view);

    void onItemClick(ExpenseItem item);
  }

  /**
   * Caches the child views once per inflated row. Both layouts must contain these ids, or the
   * fields are null and bindItem throws NullPointerException.
   */
  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final TextView dateView;
    private final ConstraintLayout rowLayout;
    private final ImageView menuButton;
    private final ImageView statusIcon;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.titleView = itemView.findViewById(ViewIds.TITLE);
      this.dateView = itemView.findViewById(ViewIds.DATE);
      this.rowLayout = itemView.findViewById(ViewIds.ROW);
      this.menuButton = itemView.findViewById(ViewIds.MENU_BUTTON);
      this.statusIcon = itemView.findViewById(ViewIds.STATUS_ICON);
    }

    public ConstraintLayout getRowLayout() {
      return rowLayout;
    }

    public ImageView getStatusIcon() {
      return statusIcon;
    }

    public ImageView getMenuButton() {
      return menuButton;
    }

    public TextView getTitleView() {
      return titleView;
    }

    public TextView getDateView() {
      return dateView;
    }
  }
}
