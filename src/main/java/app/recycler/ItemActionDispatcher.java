/*
 * Routes RecyclerView adapter lifecycle callbacks for a view holder. Adapters implementing the
 * library's wrapper interfaces receive the holder together with its adapter position, and any
 * other adapter gets the standard single-argument RecyclerView.Adapter callback, with the position
 * dropped. Each method is a stateless instanceof check, so a caller can forward callbacks down a
 * chain of wrapped adapters without knowing each adapter's type.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.adapter.WrappedAdapter;
import com.h6ah4i.android.widget.advrecyclerview.adapter.WrapperAdapter;

/**
 * Utility code for dispatching default actions.
 */
public abstract class ItemActionDispatcher {
  /**
   * An adapter implementing WrappedAdapter also receives the position. Other adapters fall back
   * to their own method, which gets only the holder.
   */
  public static boolean onFailedToRecycleView(RecyclerView.Adapter adapter,
                                              RecyclerView.ViewHolder vh,
                                              int position) {
    if(adapter instanceof WrappedAdapter) {
      return ((WrappedAdapter)adapter).onFailedToRecycleView(vh, position);
    } else {
      // This is the plain RecyclerView path, whose base implementation returns false.
      return adapter.onFailedToRecycleView(vh);
    }
  }

  /**
   * Follows the same WrappedAdapter rule as onFailedToRecycleView; position reaches only the
   * WrappedAdapter branch.
   */
  public static void onViewAttachedToWindow(RecyclerView.Adapter adapter,
                                            RecyclerView.ViewHolder vh,
                                            int position) {
    if(adapter instanceof WrappedAdapter) {
      ((WrappedAdapter)adapter).onViewAttachedToWindow(vh, position);
    } else {
      adapter.onViewAttachedToWindow(vh);
    }
  }

  /**
   * Mirrors onViewAttachedToWindow, so both sides of attach and detach go to the same kind of
   * receiver.
   */
  public static void onViewDetachedFromWindow(RecyclerView.Adapter adapter,
                                              RecyclerView.ViewHolder vh,
                                              int position) {
    if(adapter instanceof WrappedAdapter) {
      ((WrappedAdapter)adapter).onViewDetachedFromWindow(vh, position);
    } else {
      adapter.onViewDetachedFromWindow(vh);
    }
  }

  /**
   * onViewRecycled checks WrapperAdapter, not WrappedAdapter as the other three dispatchers do.
   */
  public static void onViewRecycled(RecyclerView.Adapter adapter,
                                    RecyclerView.ViewHolder vh,
                                    int position) {
    // An adapter that implements only WrappedAdapter therefore falls through to the plain
    // onViewRecycled(vh) call here.
    if(adapter instanceof WrapperAdapter) {
      ((WrapperAdapter)adapter).onViewRecycled(vh, position);
    } else {
      adapter.onViewRecycled(vh);
    }
  }
}
