/*
 * Holds the folder layout's buttons, list, spinner, labels and containers as typed fields. inflate
 * creates the layout and passes its root to bind, which resolves ten child views by id one after
 * another and treats the root itself as rootLayout. A missing child stops the chain and produces a
 * NullPointerException carrying that child's resource name, so no partial holder is created.
 * Several ids, such as innerLayout, spinner and secondTextView, are the same ones FilterBinding
 * looks up for its own fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.res.IdRes;
import app.res.LayoutIds;

public final class FolderBinding {
  /**
   * Returned by getRoot; bind also stores it, cast, in rootLayout.
   */
  private final ConstraintLayout rootView;
  
  public final Button cancelButton;
  
  public final Button confirmButton;
  
  public final ConstraintLayout contentLayout;
  
  public final ConstraintLayout rootLayout;
  
  public final RecyclerView recyclerView;
  
  public final AppCompatSpinner folderSpinner;
  
  public final LinearLayout actionsLayout;
  
  public final TextView pathView;
  
  public final TextView emptyView;
  
  public final TextView actionsLabel;
  
  public final ImageView moreButton;
  
  /**
   * Private, so the only way to get a holder is through bind, after every view has been found.
   */
  private FolderBinding(ConstraintLayout rootView, Button cancelButton, Button confirmButton, ConstraintLayout rootLayout, ImageView moreButton, ConstraintLayout contentLayout, LinearLayout actionsLayout, RecyclerView recyclerView, AppCompatSpinner folderSpinner, TextView pathView, TextView emptyView, TextView actionsLabel) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rootLayout = rootLayout;
    this.moreButton = moreButton;
    this.contentLayout = contentLayout;
    this.actionsLayout = actionsLayout;
    this.recyclerView = recyclerView;
    this.folderSpinner = folderSpinner;
    this.pathView = pathView;
    this.emptyView = emptyView;
    this.actionsLabel = actionsLabel;
  }
  
  @NonNull
  public static FolderBinding bind(@NonNull View rootView) {
    // The two buttons are looked up before the root is cast, so a missing button is reported even
    // when the root is not a ConstraintLayout.
    int id = IdRes.firstButton;
    Button cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton != null) {
      id = IdRes.secondButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton != null) {
        // rootLayout is not a lookup; a root of any other type throws ClassCastException here.
        ConstraintLayout rootLayout = (ConstraintLayout)rootView;
        id = IdRes.folderImageView;
        ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton != null) {
          id = IdRes.innerLayout;
          ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
          if (contentLayout != null) {
            id = IdRes.linearLayout;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout != null) {
              id = IdRes.folderRecyclerView;
              RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
              if (recyclerView != null) {
                id = IdRes.spinner;
                AppCompatSpinner folderSpinner = ViewBindings.findChildViewById(rootView, id);
                if (folderSpinner != null) {
                  id = IdRes.firstTextView;
                  TextView pathView = ViewBindings.findChildViewById(rootView, id);
                  if (pathView != null) {
                    id = IdRes.secondTextView;
                    // emptyView comes from the secondTextView id, while pathView and actionsLabel
                    // come from firstTextView and thirdTextView.
                    TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                    if (emptyView != null) {
                      id = IdRes.thirdTextView;
                      TextView actionsLabel = ViewBindings.findChildViewById(rootView, id);
                      if (actionsLabel != null)
                        return new FolderBinding((ConstraintLayout)rootView, cancelButton, confirmButton, rootLayout, moreButton, contentLayout, actionsLayout, recyclerView, folderSpinner, pathView, emptyView, actionsLabel); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // id still holds the id whose lookup returned null, because it is assigned just before each
    // findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static FolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it shape layout parameters, while the addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(LayoutIds.folder, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
