package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import actions.ItemMoveCallback;
import actions.ItemSwipeCallback;

/**
 * Utility code for dispatching default actions.
 */
public abstract class ItemActionDispatcher {
  /**
   * An adapter implementing ItemMoveCallback also receives the position. Other adapters fall back
   * to their own method, which gets only the holder.
   */
  public static boolean canSwipeItem(RecyclerView.Adapter adapter,
                                     RecyclerView.ViewHolder vh,
                                     int position) {
    if(adapter instanceof ItemMoveCallback) {
      return ((ItemMoveCallback)adapter).canSwipe(vh, position);
    } else {
      return adapter.E(vh);
    }
  }

  public static void onItemSelected(RecyclerView.Adapter adapter,
                                    RecyclerView.ViewHolder vh,
                                    int position) {
    if(adapter instanceof ItemMoveCallback) {
      ((ItemMoveCallback)adapter).onItemSelected(vh, position);
    } else {
      adapter.F(vh);
    }
  }

  public static void onItemCleared(RecyclerView.Adapter adapter,
                                   RecyclerView.ViewHolder vh,
                                   int position) {
    if(adapter instanceof ItemMoveCallback) {
      ((ItemMoveCallback)adapter).onItemCleared(vh, position);
    } else {
      adapter.G(vh);
    }
  }

  /**
   * Dropping checks ItemSwipeCallback, not ItemMoveCallback as the other three dispatchers do.
   */
  public static void onItemDropped(RecyclerView.Adapter adapter,
                                   RecyclerView.ViewHolder vh,
                                   int position) {
    if(adapter instanceof ItemSwipeCallback) {
      ((ItemSwipeCallback)adapter).onItemDropped(vh, position);
    } else {
      adapter.H(vh);
    }
  }
}
