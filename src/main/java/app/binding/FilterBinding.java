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
 * Views of the filter layout. firstLayout is the root itself, and six children are required.
 */
public final class FilterBinding {
  private final ConstraintLayout rootView;
  
  public final ConstraintLayout firstLayout;
  
  public final ConstraintLayout secondLayout;
  
  public final RecyclerView recyclerView;
  
  public final AppCompatSpinner spinner;
  
  public final TextView firstTextView;
  
  public final TextView secondTextView;
  
  public final TextView thirdTextView;
  
  private FilterBinding(ConstraintLayout rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, RecyclerView recyclerView, AppCompatSpinner spinner, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
  
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than the missing-view error.
    ConstraintLayout firstLayout = (ConstraintLayout)rootView;
    // This int holds the id being looked up, and the layout view itself is secondLayout2.
    int secondLayout = IdRes.innerLayout;
    ConstraintLayout secondLayout2 = ViewBindings.findChildViewById((View)rootView, secondLayout);
    if (secondLayout2 != null) {
      secondLayout = IdRes.filterRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById((View)rootView, secondLayout);
      if (recyclerView != null) {
        secondLayout = IdRes.spinner;
        AppCompatSpinner spinner = ViewBindings.findChildViewById((View)rootView, secondLayout);
        if (spinner != null) {
          // firstTextView is read from the secondTextView id, and the next two from fourthTextView
          // and fifthTextView.
          secondLayout = IdRes.secondTextView;
          TextView firstTextView = ViewBindings.findChildViewById((View)rootView, secondLayout);
          if (firstTextView != null) {
            secondLayout = IdRes.fourthTextView;
            TextView secondTextView = ViewBindings.findChildViewById((View)rootView, secondLayout);
            if (secondTextView != null) {
              secondLayout = IdRes.fifthTextView;
              TextView thirdTextView = ViewBindings.findChildViewById((View)rootView, secondLayout);
              if (thirdTextView != null)
                return new FilterBinding((ConstraintLayout)rootView, firstLayout, secondLayout2, recyclerView, spinner, firstTextView, secondTextView, thirdTextView); 
            } 
          } 
        } 
      } 
    } 
    // secondLayout holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(secondLayout);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attachToParent needs it non-null.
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
