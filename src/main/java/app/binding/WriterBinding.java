/*
 * Binds the writer layout's floating action button, tab strip and view pager to fields. inflate
 * builds the layout and calls bind, which checks the three children in order and throws on the
 * first missing one, naming its resource. The root is cast and wrapped only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import app.res.IdRes;
import app.res.LayoutIds;

public final class WriterBinding {
  private final ConstraintLayout rootView;
  
  public final FloatingActionButton fab;
  
  public final TabLayout tabLayout;
  
  public final ViewPager viewPager;
  
  private WriterBinding(ConstraintLayout rootView, FloatingActionButton fab, TabLayout tabLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
  
  @NonNull
  public static WriterBinding bind(@NonNull View rootView) {
    // id follows the current lookup so that the failure path below names the child that was not
    // found.
    int id = IdRes.fab;
    FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
    if (fab != null) {
      id = IdRes.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout != null) {
        id = IdRes.viewPager;
        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
        // The root is cast only here, after all three lookups have succeeded.
        if (viewPager != null)
          return new WriterBinding((ConstraintLayout)rootView, fab, tabLayout, viewPager); 
      } 
    } 
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  @NonNull
  public static WriterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout parameters derived from a parent.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static WriterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.writer, parent, false);
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
