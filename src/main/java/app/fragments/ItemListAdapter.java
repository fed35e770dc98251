/*
 * Adapts a list of ExpenseItem to RecyclerView rows. The list is kept by reference, so the add,
 * rename and toggle methods change the caller's own list. getItemViewType returns each item's
 * type, and onCreateViewHolder turns it into one of three row layouts. bindItem sets the title,
 * the formatted date and the star icon's visibility, and attaches click handlers that pass the
 * item at that position to the listener. The id-based methods act on the first match only and then
 * redraw every row.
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

public class ItemListAdapter extends RecyclerView.Adapter {
  /**
   * Untyped list. Each read is cast to ExpenseItem, so a foreign element throws
   * ClassCastException.
   */
  private List items;
  /**
   * Called without null checks from clicks and removeItem, so it must be set.
   */
  private OnItemActionListener listener;

  public ItemListAdapter(List items, OnItemActionListener listener) {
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
    // Every holder comes from onCreateViewHolder, which only builds ItemViewHolder, so the cast
    // succeeds.
    ItemViewHolder viewHolder = (ItemViewHolder) holder;
    bindItem(viewHolder, position);
  }

  /**
   * The loop breaks straight after remove, which stops the for-each iterator before it throws
   * ConcurrentModificationException. Only the first matching id goes, and the listener runs after
   * notifyDataSetChanged. With no match, neither happens.
   */
  public void removeItem(int id) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        items.remove(item);
        notifyDataSetChanged();
        listener.onItemDeleted(item);
        break;
      }
    }
  }

  /**
   * Returns the first item whose id matches, or null.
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

    // The position is fixed when the row is bound. If the list changes without a rebind, the click
    // resolves against the current list at that index.
    holder.getRowLayout().setOnClickListener(v -> handleRowClick(position, v));

    holder.getMenuButton().setOnClickListener(v -> handleMenuClick(position, v));

    long date = ((ExpenseItem) items.get(position)).getTimeUtc();
    String formattedDate = DateFormatter.formatDateTime(date);
    holder.getDateView().setText(formattedDate);

    // Star 0 hides the icon fully; any other star value shows it at full opacity.
    float statusAlpha = ((ExpenseItem) items.get(position)).getStar() == 0 ? 0.0F : 1.0F;
    holder.getStatusIcon().setAlpha(statusAlpha);
  }

  @Override
  public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    int layoutRes;
    // Type 0 maps to ITEM_ROW, 1 to ITEM_ROW_LARGE and 2 to ITEM_ROW_SMALL. Any other type, such
    // as 5, reuses ITEM_ROW.
    if (viewType == 0) {
      layoutRes = LayoutIds.ITEM_ROW;
    } else if (viewType == 1) {
      layoutRes = LayoutIds.ITEM_ROW_LARGE;
    } else if (viewType == 2) {
      layoutRes = LayoutIds.ITEM_ROW_SMALL;
    } else {
      layoutRes = LayoutIds.ITEM_ROW;
    }
    // Passing false leaves attaching the row to RecyclerView.
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * Changes only the first match and skips the listener. An id that is not found leaves everything
   * as it was.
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
   * No notify call here, so rows show the old data until the caller refreshes.
   */
  public void setItems(List items) {
    this.items = items;
  }

  /**
   * Gives back the changed item, or null if the id is absent.
   */
  public ExpenseItem toggleItem(int id) {
    for (ExpenseItem item : (List<ExpenseItem>) items) {
      if (item.getId() == id) {
        // The mark is star, which the second filter lists. Any nonzero star toggles to 0.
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
   * Finds the five child views once when the row is inflated. Every row layout needs these ids,
   * otherwise the getters return null and binding throws NullPointerException.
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
