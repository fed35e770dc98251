/*
 * Wraps the text-only layout: inflate creates it, and bind checks its single required TextView
 * child before wrapping the root, throwing with the id's resource name if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import app.res.IdRes;
import app.res.LayoutIds;

public final class TextOnlyBinding {
  private final ConstraintLayout rootView;
  
  public final TextView textView;
  
  private TextOnlyBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }
  
  @NonNull
  public static TextOnlyBinding bind(@NonNull View rootView) {
    int id = IdRes.textView;
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    // The lookup runs before the cast at the return, so a missing child is reported even when the
    // root has another type.
    if (textView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } 
    return new TextOnlyBinding((ConstraintLayout)rootView, textView);
  }
  
  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater.
    View root = inflater.inflate(LayoutIds.textOnly, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
