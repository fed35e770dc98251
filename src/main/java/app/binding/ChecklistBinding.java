package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.IdRes;
import app.res.LayoutIds;

/**
 * Holds the views of the checklist layout. bind fails unless every listed child is found.
 */
public final class ChecklistBinding {
  private final ConstraintLayout rootView;
  
  public final ConstraintLayout contentLayout;
  
  public final ImageView imageView;
  
  public final EditText firstEditText;
  
  public final ConstraintLayout rootLayout;
  
  public final RecyclerView recyclerView;
  
  public final ImageView secondImageView;
  
  public final EditText secondEditText;
  
  public final LinearLayoutCompat toolbar;
  
  private ChecklistBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout rootLayout, EditText firstEditText, EditText secondEditText, ImageView secondImageView, LinearLayoutCompat toolbar, RecyclerView recyclerView, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.secondImageView = secondImageView;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }
  
  @NonNull
  public static ChecklistBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up id, so the exception below names the first missing view.
    int id = IdRes.imageView;
    ImageView imageView = ViewBindings.findChildViewById((View)rootView, id);
    if (imageView != null) {
      // rootLayout is the root view itself, not a looked-up child. A root of another type fails
      // this cast with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout)rootView;
      id = IdRes.firstEditText;
      EditText firstEditText = ViewBindings.findChildViewById((View)rootView, id);
      if (firstEditText != null) {
        id = IdRes.secondEditText;
        EditText secondEditText = ViewBindings.findChildViewById((View)rootView, id);
        if (secondEditText != null) {
          id = IdRes.secondImageView;
          ImageView secondImageView = ViewBindings.findChildViewById((View)rootView, id);
          if (secondImageView != null) {
            id = IdRes.toolbar;
            LinearLayoutCompat toolbar = ViewBindings.findChildViewById((View)rootView, id);
            if (toolbar != null) {
              id = IdRes.recyclerView;
              RecyclerView recyclerView = ViewBindings.findChildViewById((View)rootView, id);
              if (recyclerView != null) {
                id = IdRes.contentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById((View)rootView, id);
                if (contentLayout != null)
                  return new ChecklistBinding((ConstraintLayout)rootView, imageView, rootLayout, firstEditText, secondEditText, secondImageView, toolbar, recyclerView, contentLayout); 
              } 
            } 
          } 
        } 
      } 
    } 
    // This is reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static ChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no layout params from one.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it. Attaching is done separately
    // below.
    View root = inflater.inflate(LayoutIds.checklist, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
