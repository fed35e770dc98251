/*
 * Gives subclassed fragments a helper that starts a transaction on the host activity's fragment
 * manager, after removing any fragment already registered under the tag.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class BaseFragment extends Fragment {
  /**
   * Callers still add the new fragment and commit. requireActivity throws IllegalStateException if
   * the fragment is detached.
   */
  protected FragmentTransaction prepareTransaction(String tag) {
    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
    Fragment existingFragment = requireActivity().getSupportFragmentManager().findFragmentByTag(tag);
    if (existingFragment != null) {
      transaction.remove(existingFragment);
    }
    transaction.addToBackStack(null);
    return transaction;
  }
}
