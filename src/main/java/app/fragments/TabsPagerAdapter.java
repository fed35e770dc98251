/*
 * Supplies a two-tab pager: position 0 builds a FolderFragment and position 1 a FilterFragment,
 * each created with its one-based position. Titles come from string resources, and the most
 * recently created fragments are kept for the two getters.
 */
package app.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.res.StringIds;

public class TabsPagerAdapter extends FragmentPagerAdapter {
  private static final int[] tabTitleIds = {StringIds.FIRST_TAB, StringIds.SECOND_TAB};
  private final Context context;
  private FolderFragment firstTab;
  private FilterFragment secondTab;

  public TabsPagerAdapter(Context context, FragmentManager fm) {
    super(fm);
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count is fixed at the array length of 2, so the pager never asks getItem for the else
    // branch.
    return tabTitleIds.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // A position outside 0 or 1 throws ArrayIndexOutOfBoundsException.
    return context.getResources().getString(tabTitleIds[position]);
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      firstTab = FolderFragment.newInstance(position + 1);
      return firstTab;
    } else if (position == 1) {
      secondTab = FilterFragment.newInstance(position + 1);
      return secondTab;
    } else {
      return FolderFragment.newInstance(position + 1);
    }
  }

  public FolderFragment getFirstTab() {
    return firstTab;
  }

  public FilterFragment getSecondTab() {
    return secondTab;
  }
}
