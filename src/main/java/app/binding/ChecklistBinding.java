/*
 * Binds the checklist layout's views to typed fields. inflate inflates the layout, optionally
 * attaches it to a parent, and passes the root to bind. bind looks up each required child by id in
 * a fixed order and stops at the first one that is missing, throwing with that view's resource
 * name, so a holder is only built when every lookup succeeds. getRoot returns the same root view
 * that bind received.
 */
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

public final class ChecklistBinding {
  /**
   * The root passed to bind; rootLayout holds the same object, cast when bind runs.
   */
  private final ConstraintLayout rootView;
  
  public final ConstraintLayout contentLayout;
  
  public final ImageView imageView;
  
  public final EditText titleInput;
  
  public final ConstraintLayout rootLayout;
  
  public final RecyclerView recyclerView;
  
  public final ImageView addButton;
  
  public final EditText itemInput;
  
  public final LinearLayoutCompat toolbar;
  
  private ChecklistBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout rootLayout, EditText titleInput, EditText itemInput, ImageView addButton, LinearLayoutCompat toolbar, RecyclerView recyclerView, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleInput = titleInput;
    this.itemInput = itemInput;
    this.addButton = addButton;
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
  }
  
  @NonNull
  public static ChecklistBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup returns null the failure path below
    // reports exactly that id.
    int id = IdRes.imageView;
    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
    if (imageView != null) {
      // rootLayout is the root itself rather than a child, so the root must be a ConstraintLayout
      // or this cast throws ClassCastException; the cast runs only after imageView is found.
      ConstraintLayout rootLayout = (ConstraintLayout)rootView;
      id = IdRes.firstEditText;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput != null) {
        id = IdRes.secondEditText;
        EditText itemInput = ViewBindings.findChildViewById(rootView, id);
        if (itemInput != null) {
          id = IdRes.secondImageView;
          ImageView addButton = ViewBindings.findChildViewById(rootView, id);
          if (addButton != null) {
            id = IdRes.toolbar;
            LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar != null) {
              id = IdRes.recyclerView;
              RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
              if (recyclerView != null) {
                id = IdRes.contentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null)
                  return new ChecklistBinding((ConstraintLayout)rootView, imageView, rootLayout, titleInput, itemInput, addButton, toolbar, recyclerView, contentLayout); 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached when any lookup returns null; getResourceName turns the last id tried into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static ChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can use it for layout
    // parameters, while attaching is left to the explicit addView below.
    View root = inflater.inflate(LayoutIds.checklist, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
