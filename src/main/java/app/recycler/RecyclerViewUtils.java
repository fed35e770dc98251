/*
 * Reads layout facts from a RecyclerView without knowing which layout manager it uses:
 * orientation, layout kind, span counts, item span sizes and first or last visible positions. Each
 * query checks the manager's class with instanceof and returns -1 or NO_POSITION when the manager
 * is null or of an unknown type. The visibility helpers share one child scan, findOneVisibleChild,
 * which walks forward for the first item and backward for the last. The Rect helpers write into a
 * Rect supplied by the caller and return it.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class RecyclerViewUtils {
  /**
   * Return the layout type of the layout manager of {@link rv}: 0/1 for a
   * horizontal/vertical list, 2/3 for a grid, 4/5 for a staggered grid and
   * -1 otherwise.
   */
  public static int getLayoutType(RecyclerView rv) {
    return getLayoutTypeOf(rv.getLayoutManager());
  }
  
  /**
   * GridLayoutManager must be tested before LinearLayoutManager because it extends it; otherwise a
   * vertical grid would report 1 instead of 3. A null manager fails every instanceof test and
   * yields -1.
   */
  public static int getLayoutTypeOf(RecyclerView.LayoutManager layout) {
    if(layout instanceof GridLayoutManager) {
      return ((GridLayoutManager)layout).getOrientation() == RecyclerView.HORIZONTAL ?
          2 : 3;
    } else if(layout instanceof LinearLayoutManager) {
      return ((LinearLayoutManager)layout).getOrientation() == RecyclerView.HORIZONTAL ?
          0 : 1;
    } else if(layout instanceof StaggeredGridLayoutManager) {
      return ((StaggeredGridLayoutManager)layout).getOrientation()==RecyclerView.HORIZONTAL ?
          4 : 5;
    } else {
      return -1;
    }
  }

  public static int getOrientation(RecyclerView rv) {
    return getOrientationOf(rv.getLayoutManager());
  }

  /**
   * The same order holds here, and -1 is outside both orientation values, so isOrientationValue
   * rejects it.
   */
  public static int getOrientationOf(RecyclerView.LayoutManager layout) {
    if(layout instanceof GridLayoutManager) {
      return ((GridLayoutManager)layout).getOrientation();
    } else if(layout instanceof LinearLayoutManager) {
      return ((LinearLayoutManager)layout).getOrientation();
    } else if(layout instanceof StaggeredGridLayoutManager) {
      return ((StaggeredGridLayoutManager)layout).getOrientation();
    } else {
      return -1;
    }
  }
  
  /** Map a layout type as returned by {@link getLayoutTypeOf} to its orientation. */
  public static int toOrientation(int layoutType) {
    // For a horizontal grid, getLayoutTypeOf gives 2, which maps to HORIZONTAL here. Any value
    // outside -1..5 is a caller error and throws.
    switch(layoutType) {
    case -1: return -1;
    case 0:
    case 2:
    case 4: return RecyclerView.HORIZONTAL;
    case 1:
    case 3:
    case 5: return RecyclerView.VERTICAL;
    default: throw new IllegalArgumentException(
        "Unknown layout type (= " + layoutType + ")");
    }
  }

  public static boolean isOrientationValue(int orientation) {
    return orientation == RecyclerView.HORIZONTAL ||
           orientation == RecyclerView.VERTICAL;
  }

  /**
   * Return the span count of {@link rv}. If {@link rv} does not have a grid
   * layout manager, 1 is returned.
   */
  public static int getSpanCount(RecyclerView rv) {
    // A plain LinearLayoutManager counts as one span, the same as a null manager.
    RecyclerView.LayoutManager layout = rv.getLayoutManager();
    if(layout instanceof GridLayoutManager) {
      return ((GridLayoutManager)layout).getSpanCount();
    } else if(layout instanceof StaggeredGridLayoutManager) {
      return ((StaggeredGridLayoutManager)layout).getSpanCount();
    } else {
      return 1;
    }
  }

  /**
   * Return the span size of the view backing {@link vh}, or -1 if it is not
   * known.
   */
  public static int getItemSpanSize(RecyclerView.ViewHolder vh) {
    final View itemView = getItemViewOrNull(vh);
    if(itemView == null) return -1;
    int columnSpan;
    ViewGroup.LayoutParams lp = itemView.getLayoutParams();
    // For a full-span item in a staggered grid with 3 spans, this yields 3. The parent is cast to
    // RecyclerView, so the view must be attached directly to one.
    if(lp instanceof StaggeredGridLayoutManager.LayoutParams) {
      // If isFullSpan() holds, the span is the whole span count of the parent RecyclerView; otherwise it is
      // 1.
      columnSpan = ((StaggeredGridLayoutManager.LayoutParams)lp).isFullSpan() ?
        getSpanCount((RecyclerView)itemView.getParent()) : 1;
    } else if(lp instanceof GridLayoutManager.LayoutParams) {
      // Grid items report the span size set for them in their layout params.
      columnSpan = ((GridLayoutManager.LayoutParams)lp).getSpanSize();
    } else if(lp instanceof RecyclerView.LayoutParams) {
      // Plain RecyclerView params mean one span; any other params type gives -1.
      columnSpan = 1;
    } else {
      columnSpan = -1;
    }
    return columnSpan;
  }

  private static View getItemViewOrNull(RecyclerView.ViewHolder vh) {
    // A null holder also yields null, so getItemSpanSize returns -1 for it.
    if(vh == null) return null;
    final View v = vh.itemView;
    // A view rejected by ViewCompat.isLaidOut is treated as absent, so getItemSpanSize returns -1.
    if(!ViewCompat.isLaidOut(v))
      return null;
    return v;
  }

  /**
   * Decorated bounds include the item decoration insets the layout manager adds around v; r is
   * overwritten and returned.
   */
  public static Rect getDecoratedRect(RecyclerView.LayoutManager lm, View v, Rect r) {
    r.left = lm.getDecoratedLeft(v);
    r.right = lm.getDecoratedRight(v);
    r.top = lm.getDecoratedTop(v);
    r.bottom = lm.getDecoratedBottom(v);
    return r;
  }

  public static View findViewByPosition(RecyclerView.LayoutManager lm, int position) {
    // NO_POSITION short-circuits to null without querying the layout manager.
    return position != RecyclerView.NO_POSITION ? lm.findViewByPosition(position) : null;
  }

  /**
   * Scans from the last child because later children draw on top, so the topmost child wins where
   * children overlap. Edges are inclusive and use layout bounds only, so view translation is
   * ignored.
   */
  private static View findChildUnder(ViewGroup vg, float x, float y) {
    for(int i=vg.getChildCount()-1; i>=0; i--) {
      final View child = vg.getChildAt(i);
      if(x >= child.getLeft() && x <= child.getRight() &&
         y >= child.getTop() && y <= child.getBottom()) {
        return child;
      }
    }
    return null;
  }

  public static RecyclerView.ViewHolder
                findViewHolderUnder(RecyclerView rv, float x, float y) {
    final View child = findChildUnder(rv, x, y);
    // The holder is looked up only for a child that was hit; a miss returns null.
    return child != null ? rv.getChildViewHolder(child) : null;
  }

  public static Rect getMarginsInto(View v, Rect r) {
    final ViewGroup.LayoutParams lp = v.getLayoutParams();
    // Params without margins leave r as all zeros, not unchanged.
    if(lp instanceof ViewGroup.MarginLayoutParams) {
      final ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)lp;
      r.left = mp.leftMargin;
      r.right = mp.rightMargin;
      r.top = mp.topMargin;
      r.bottom = mp.bottomMargin;
    } else {
      r.bottom = r.top = r.right = r.left = 0;
    }
    return r;
  }

  /**
   * Only fully visible items count here; other layout managers return NO_POSITION.
   */
  public static int getFirstVisiblePosition(RecyclerView rv) {
    final RecyclerView.LayoutManager layout = rv.getLayoutManager();
    if(layout instanceof LinearLayoutManager) {
      return ((LinearLayoutManager)layout).findFirstCompletelyVisibleItemPosition();
    } else {
      return RecyclerView.NO_POSITION;
    }
  }

  public static int getFirstVisiblePositionOrFull(RecyclerView rv,
                                                  boolean fully) {
    final RecyclerView.LayoutManager layout = rv.getLayoutManager();
    if(layout instanceof LinearLayoutManager) {
      LinearLayoutManager l = (LinearLayoutManager)layout;
      // With fully set, the method uses the local scan below; otherwise it uses the library's
      // first partly visible position.
      return fully ? findFirstFullyVisible(l) : l.findFirstVisibleItemPosition();
    } else {
      return RecyclerView.NO_POSITION;
    }
  }

  /**
   * Scans forward from child 0 without accepting partial views, so NO_POSITION means no child fits
   * fully inside the bounds.
   */
  private static int findFirstFullyVisible(LinearLayoutManager l) {
    final View child =
      findOneVisibleChild(l, 0, l.getChildCount(), true, false);
    return child == null ? RecyclerView.NO_POSITION : l.getPosition(child);
  }
  
  public static int getLastVisiblePosition(RecyclerView rv) {
    final RecyclerView.LayoutManager layout = rv.getLayoutManager();
    if(layout instanceof LinearLayoutManager) {
      return ((LinearLayoutManager)layout).findLastCompletelyVisibleItemPosition();
    } else {
      return RecyclerView.NO_POSITION;
    }
  }

  public static int getLastVisiblePositionOrFull(RecyclerView rv,
                                                 boolean fully) {
    final RecyclerView.LayoutManager layout = rv.getLayoutManager();
    if(layout instanceof LinearLayoutManager) {
      LinearLayoutManager l = (LinearLayoutManager)layout;
      return fully ? findLastFullyVisible(l) : l.findLastVisibleItemPosition();
    } else {
      return RecyclerView.NO_POSITION;
    }
  }

  private static int findLastFullyVisible(LinearLayoutManager l) {
    // Scans backward from the last child; -1 is the exclusive stop, so child 0 is still checked.
    final View child =
        findOneVisibleChild(l, l.getChildCount() - 1, -1, true, false);
    return child != null ? l.getPosition(child) : RecyclerView.NO_POSITION;
  }

  /**
   * Scans child indices from "from" toward "to" (exclusive), in either direction. Bounds run from
   * 0 to getHeight() or getWidth(), depending on orientation. With completelyVisible false, the first child
   * overlapping the bounds is returned. Otherwise a fully contained child is returned, or the
   * first partial overlap when acceptPartiallyVisible is set.
   */
  private static View findOneVisibleChild(LinearLayoutManager l,
                                          int from, int to,
                                          boolean completelyVisible,
                                          boolean acceptPartiallyVisible) {
    // The bounds run from 0 to the full height or width, so padding is not subtracted.
    final boolean vertical = l.getOrientation() == RecyclerView.VERTICAL;
    final int boundsStart = 0;
    final int boundsEnd = vertical ? l.getHeight() : l.getWidth();
    // The step sign lets one loop serve both scan directions.
    final int next = to > from ? 1 : -1;
    View partiallyVisible = null;
    for(int i=from; i!=to; i+=next) {
      final View child = l.getChildAt(i);
      final int childStart, childEnd;
      if(vertical) {
        childStart = child.getTop();
        childEnd = child.getBottom();
      } else {
        childStart = child.getLeft();
        childEnd = child.getRight();
      }
      // Overlap is strict: with a height of 1000, a child spanning -20..80 overlaps, but one
      // ending exactly at 0 does not.
      if(childStart < boundsEnd && childEnd > boundsStart) {
        if(completelyVisible) {
          // Check if they're completely visible
          if(childStart >= boundsStart && childEnd <= boundsEnd) {
            return child;
          } else if(acceptPartiallyVisible) {
            // Only the first partial match in scan order is kept, so it is the one nearest the
            // starting end.
            if(partiallyVisible == null) partiallyVisible = child; 
          }
        } else {
          // Return the first partially visible child
          return child;
        }
      }
    }
    return partiallyVisible;
  }
}
