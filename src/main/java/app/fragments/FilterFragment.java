/*
 * Shows a three-column grid of items, with two header tabs that switch between two repository
 * queries: the first tab loads top-level items and the second a filtered set. Each query answers
 * through a callback that moves to the UI thread, replaces the items list and the adapter's data,
 * and shows the empty label when nothing came back. Tapping a card opens a note or checklist
 * editor through editorLauncher, and a RESULT_OK result reloads the first tab. The per-card popup
 * menu leads to rename, delete and toggle, which change the adapter first and then write to the
 * repository asynchronously.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevan.writer.ChecklistActivity;
import com.obvevan.writer.InputNoteActivity;
import com.obvevan.writer.database.HierarchyRepository;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.MenuRes;

import app.model.ExpenseItem;

import app.binding.FilterBinding;

import app.dialogs.ConfirmDialog;
import app.dialogs.NameDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FilterFragment extends BaseFragment implements ItemCardAdapter.OnItemActionListener {

    private ItemCardAdapter adapter;
    private List items = new ArrayList<>();
    private Stack itemStack = new Stack<>();
    private TextView filterOneView;
    private TextView filterTwoView;
    private RecyclerView recycler;
    private TextView emptyView;
    private FilterBinding binding;
    private HierarchyRepository database;

    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * the Activity Result API requires; both editors share it and report back to onEditorResult.
     */
    ActivityResultLauncher editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onEditorResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FilterBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The repository must exist before setupViews runs, because setupViews ends by querying it
        // through refreshFilterOne.
        database = new HierarchyRepository(requireActivity().getApplication());
        setupViews();

        return root;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        binding = null;

    }

    /**
     * Always runs the first tab's query, whichever tab was showing.
     */
    public void reload() {
        refreshFilterOne();
    }

    private void setupViews() {

        recycler = binding.recyclerView;
        adapter = new ItemCardAdapter(items, this);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));

        filterOneView = binding.filterOne;
        filterTwoView = binding.filterTwo;
        emptyView = binding.emptyView;
        filterOneView.setOnClickListener(this::onFilterOneClick);
        filterTwoView.setOnClickListener(this::onFilterTwoClick);
        refreshFilterOne();

    }

    private void onFilterOneClick(View view) {

        // Flips the view's selected state and then reloads; the tab backgrounds are painted by
        // refreshFilterOne, not derived from this flag.
        filterOneView.setSelected(!filterOneView.isSelected());
        refreshFilterOne();

    }

    private void onFilterTwoClick(View view) {

        filterTwoView.setSelected(!filterTwoView.isSelected());
        refreshFilterTwo();

    }

    private void onEditorResult(ActivityResult result) {

        // Only RESULT_OK triggers a reload, so a cancelled editor leaves the grid unchanged; the
        // reload always uses the first tab's query.
        if (result.getResultCode() == Activity.RESULT_OK) {

            refreshFilterOne();

        }

    }

    public boolean onItemMenuSelected(MenuItem mi) {

        boolean handled = false;

        Intent intent = mi.getIntent();
        // The target id travels in the Intent that showItemMenu attached to each menu entry; -1
        // comes back when the extra is absent.
        int targetId = intent.getIntExtra("ID", -1);

        if (mi.getItemId() == IdRes.menuRename) {

            // Rename looks the item up in the adapter by id, and the dialog then reads its title,
            // so the id has to match a loaded card.
            ExpenseItem selectedNode = adapter.findItem(targetId);
            showRenameDialog(selectedNode);

            handled = true;

        } else if (mi.getItemId() == IdRes.menuDelete) {
            showConfirmDelete(targetId);

            handled = true;

        } else if (mi.getItemId() == IdRes.menuToggle) {
            toggleItem(targetId);

            handled = true;

        }

        // Returns false for any entry id other than rename, delete and toggle.
        return handled;

    }

    @Override
    public void onItemDeleted(ExpenseItem item) {

        // Called by the adapter once a card has been removed; the row is deleted from storage
        // asynchronously and the grid is not reloaded.
        database.deleteItemAsync(item);

    }

    @Override
    public void onItemMenuClick(ExpenseItem item, View anchor) {

        showItemMenu(item, anchor);

    }

    /**
     * Confirmed delete removes the item from the adapter, which hands it to onItemDeleted.
     */
    private void deleteItem(int id) {

        adapter.removeItem(id);

    }

    @Override
    public void onItemClick(ExpenseItem item) {

        // Type 1 opens the note editor and type 2 the checklist editor; any other type, including
        // 0, does nothing on tap.
        if (item.getType() == 1) {
            openNoteEditor(item);

        } else if (item.getType() == 2) {
            openChecklistEditor(item);

        }

    }

    private void refreshFilterOne() {
        filterOneView.setBackground(getContext().getDrawable(DrawableRes.tabSelected));
        filterTwoView.setBackground(getContext().getDrawable(DrawableRes.tabUnselected));

        // The callback may arrive off the main thread, so the view update is posted with
        // runOnUiThread.
        database.loadTopLevel(new HierarchyRepository.HierarchyCallback() {

            @Override
            public void onChildrenLoaded(List filtered) {

                requireActivity().runOnUiThread(() -> updateItems(filtered));

            }

            @Override
            public void onHierarchyLoaded(ExpenseItem item) {
            }

            private void updateItems(List filtered) {

                // The fetched list replaces items and is handed to the adapter, so both refer to
                // the same list.
                items = filtered;

                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                // INVISIBLE rather than GONE keeps the label's space in the layout while results
                // are shown.
                emptyView.setVisibility((items.isEmpty() ? View.VISIBLE : View.INVISIBLE));

            }

        });

    }

    private void refreshFilterTwo() {

        filterTwoView.setBackground(getContext().getDrawable(DrawableRes.tabSelected));
        filterOneView.setBackground(getContext().getDrawable(DrawableRes.tabUnselected));

        // Same flow as refreshFilterOne, but with the repository's filtered query and the tab
        // backgrounds reversed.
        database.loadFiltered(new HierarchyRepository.HierarchyCallback() {

            @Override
            public void onChildrenLoaded(List filtered) {

                requireActivity().runOnUiThread(() -> updateItems(filtered));

            }

            @Override
            public void onHierarchyLoaded(ExpenseItem item) {
            }

            private void updateItems(List filtered) {

                items = filtered;

                adapter.setItems(items);
                adapter.notifyDataSetChanged();

                emptyView.setVisibility((items.isEmpty() ? View.VISIBLE : View.INVISIBLE));

            }

        });

    }

    public static FilterFragment newInstance(int sectionNum) {

        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;

    }

    private void toggleItem(int id) {

        // The adapter flips the item's mark and returns the changed item, or null if no card
        // matched; only a non-null result is saved.
        ExpenseItem selectedNode = adapter.toggleItem(id);

        if (selectedNode != null) {
            database.saveHierarchyAsync(selectedNode);
        }

    }

    private void showConfirmDelete(int id) {

        FragmentTransaction transaction = prepareTransaction("confirmDialog");
        ConfirmDialog confirmDialog = new ConfirmDialog();
        // Deletion waits for confirmation; the id is captured so the listener acts on the item the
        // menu was opened for.
        confirmDialog.setOnConfirmListener(() -> this.deleteItem(id));
        confirmDialog.show(transaction, "confirmDialog");

    }

    private void showRenameDialog(ExpenseItem item) {

        FragmentTransaction transaction = prepareTransaction("renameDialog2");
        NameDialog nd = new NameDialog();
        nd.setName(item.getTitle());
        nd.setNameListener(new NameDialog.NameListener() {

            @Override
            public void onNameEntered(String name) {

                // An empty name is ignored; otherwise the card, the item object and then the
                // stored row are updated, with the save running asynchronously.
                if (!name.equals("")) {

                    adapter.renameItem(item.getId(), name);
                    item.setTitle(name);

                    database.saveHierarchyAsync(item);

                }

            }

        });

        nd.show(transaction, "renameDialog2");

    }

    public void showItemMenu(ExpenseItem item, View anchor) {

        PopupMenu menu = new PopupMenu(requireActivity(), anchor);
        menu.getMenuInflater().inflate(MenuRes.itemMenu, menu.getMenu());
        menu.setOnMenuItemClickListener(this::onItemMenuSelected);
        Intent intent = new Intent();
        // One Intent holding the item id is shared by every entry, so onItemMenuSelected can
        // recover the id from whichever entry is picked.
        intent.putExtra("ID", item.getId());
        menu.getMenu().findItem(IdRes.menuRename).setIntent(intent);
        menu.getMenu().findItem(IdRes.menuDelete).setIntent(intent);
        menu.getMenu().findItem(IdRes.menuToggle).setIntent(intent);

        // Type 0 items get no toggle entry, and move and copy are hidden for every item in this
        // grid.
        if (item.getType() == 0) {
            menu.getMenu().findItem(IdRes.menuToggle).setVisible(false);
        }

        menu.getMenu().findItem(IdRes.menuMove).setVisible(false);
        menu.getMenu().findItem(IdRes.menuCopy).setVisible(false);

        menu.show();

    }

    private void openNoteEditor(ExpenseItem item) {

        Intent i = new Intent(requireActivity(), InputNoteActivity.class);
        i.putExtra("NODE_ID", item.getId());
        // Passes the existing node id with the item's own parent id and NEW_NOTE false; the result
        // returns through editorLauncher.
        i.putExtra("PARENT_ID", item.getParent());
        i.putExtra("NEW_NOTE", false);
        editorLauncher.launch(i);

    }

    private void openChecklistEditor(ExpenseItem item) {

        Intent checklistIntent = new Intent(requireActivity(), ChecklistActivity.class);
        checklistIntent.putExtra("NODE_ID", item.getId());
        checklistIntent.putExtra("PARENT_ID", item.getParent());
        checklistIntent.putExtra("NEW_CHECKLIST", false);
        editorLauncher.launch(checklistIntent);

    }

}
