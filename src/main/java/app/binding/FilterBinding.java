/*
 * Inflates the filter layout and collects its views into one holder. inflate hands the new root to
 * bind, and bind fetches each required child by id in a fixed order, keeping the cast root as
 * rootLayout. The first lookup that returns null ends the chain and raises a NullPointerException
 * naming that id, so callers get either every field set or no holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.IdRes;
import app.res.LayoutIds;

/**
 * Views of the filter layout. rootLayout is the root itself, and six children are required.
 */
public final class FilterBinding {
  /**
   * Same object as rootLayout; getRoot returns it.
   */
  private final ConstraintLayout rootView;
  
  public final ConstraintLayout rootLayout;
  
  public final ConstraintLayout contentLayout;
  
  public final RecyclerView recyclerView;
  
  public final AppCompatSpinner spinner;
  
  public final TextView filterOne;
  
  public final TextView filterTwo;
  
  public final TextView emptyView;
  
  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private FilterBinding(ConstraintLayout rootView, ConstraintLayout rootLayout, ConstraintLayout contentLayout, RecyclerView recyclerView, AppCompatSpinner spinner, TextView filterOne, TextView filterTwo, TextView emptyView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.filterOne = filterOne;
    this.filterTwo = filterTwo;
    this.emptyView = emptyView;
  }
  
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ConstraintLayout fails with ClassCastException
    // before any child lookup.
    ConstraintLayout rootLayout = (ConstraintLayout)rootView;
    int id = IdRes.innerLayout;
    // Each lookup runs only if the previous one succeeded, so this order decides which missing id
    // is reported when several are absent.
    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
    if (contentLayout != null) {
      id = IdRes.filterRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        id = IdRes.spinner;
        AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
        if (spinner != null) {
          // filterOne is read from the secondTextView id, and the next two from fourthTextView and
          // fifthTextView.
          id = IdRes.secondTextView;
          TextView filterOne = ViewBindings.findChildViewById(rootView, id);
          if (filterOne != null) {
            id = IdRes.fourthTextView;
            TextView filterTwo = ViewBindings.findChildViewById(rootView, id);
            if (filterTwo != null) {
              id = IdRes.fifthTextView;
              TextView emptyView = ViewBindings.findChildViewById(rootView, id);
              if (emptyView != null)
                return new FilterBinding((ConstraintLayout)rootView, rootLayout, contentLayout, recyclerView, spinner, filterOne, filterTwo, emptyView); 
            } 
          } 
        } 
      } 
    } 
    // id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout parameters; the
    // addView below does the attaching when it is requested.
    View root = inflater.inflate(LayoutIds.filter, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
