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

/**
 * Views of the folder layout. The root and ten looked-up children are all required.
 */
public final class FolderBinding {
  private final ConstraintLayout rootView;
  
  public final Button firstButton;
  
  public final Button secondButton;
  
  public final ConstraintLayout contentLayout;
  
  public final ConstraintLayout rootLayout;
  
  public final RecyclerView recyclerView;
  
  public final AppCompatSpinner spinner;
  
  public final LinearLayout linearLayout;
  
  public final TextView firstTextView;
  
  public final TextView secondTextView;
  
  public final TextView thirdTextView;
  
  public final ImageView imageView;
  
  private FolderBinding(ConstraintLayout rootView, Button firstButton, Button secondButton, ConstraintLayout rootLayout, ImageView imageView, ConstraintLayout contentLayout, LinearLayout linearLayout, RecyclerView recyclerView, AppCompatSpinner spinner, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.spinner = spinner;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }
  
  @NonNull
  public static FolderBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the exception names the first view not found. Lookups stop
    // at the first miss.
    int id = IdRes.firstButton;
    Button firstButton = ViewBindings.findChildViewById((View)rootView, id);
    if (firstButton != null) {
      id = IdRes.secondButton;
      Button secondButton = ViewBindings.findChildViewById((View)rootView, id);
      if (secondButton != null) {
        // rootLayout is the root itself. A non-ConstraintLayout root throws ClassCastException
        // here, before the remaining lookups.
        ConstraintLayout rootLayout = (ConstraintLayout)rootView;
        id = IdRes.folderImageView;
        ImageView imageView = ViewBindings.findChildViewById((View)rootView, id);
        if (imageView != null) {
          // The contentLayout field is filled from the innerLayout id.
          id = IdRes.innerLayout;
          ConstraintLayout contentLayout = ViewBindings.findChildViewById((View)rootView, id);
          if (contentLayout != null) {
            id = IdRes.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById((View)rootView, id);
            if (linearLayout != null) {
              id = IdRes.folderRecyclerView;
              RecyclerView recyclerView = ViewBindings.findChildViewById((View)rootView, id);
              if (recyclerView != null) {
                id = IdRes.spinner;
                AppCompatSpinner spinner = ViewBindings.findChildViewById((View)rootView, id);
                if (spinner != null) {
                  id = IdRes.firstTextView;
                  TextView firstTextView = ViewBindings.findChildViewById((View)rootView, id);
                  if (firstTextView != null) {
                    id = IdRes.secondTextView;
                    TextView secondTextView = ViewBindings.findChildViewById((View)rootView, id);
                    if (secondTextView != null) {
                      id = IdRes.thirdTextView;
                      TextView thirdTextView = ViewBindings.findChildViewById((View)rootView, id);
                      if (thirdTextView != null)
                        return new FolderBinding((ConstraintLayout)rootView, firstButton, secondButton, rootLayout, imageView, contentLayout, linearLayout, recyclerView, spinner, firstTextView, secondTextView, thirdTextView); 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // This is reached only when some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static FolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Callers with no parent pass null, since this class has
    // no shorter overload.
    View root = inflater.inflate(LayoutIds.folder, parent, false);
    // attachToParent requires a non-null parent.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
