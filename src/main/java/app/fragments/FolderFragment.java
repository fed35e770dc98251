/*
 * Browses the stored item tree one folder at a time: a list shows the children of the current
 * folder, and a spinner plus a breadcrumb text show the path from the root. The path lives in
 * folderStack, whose top is the current folder; entering a folder pushes onto it and publishes it
 * to the activity-scoped NavViewModel, whose observer rebuilds the spinner and breadcrumb, while
 * spinner picks and back presses rebuild the stack by walking the spinner's entries. Item menus
 * arm a move or copy through selectedId and pasteMode, which the confirm button later applies to
 * the folder current at that moment.
 */
package app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevan.writer.ChecklistActivity;
import com.obvevan.writer.HViewActivity;
import com.obvevan.writer.InputNoteActivity;
import com.obvevan.writer.WriterActivity;
import com.obvevan.writer.database.HierarchyRepository;

import app.res.IdRes;
import app.res.MenuRes;
import app.res.StringRes;

import app.model.NoteFactory;

import app.model.ChecklistItem;
import app.model.ExpenseItem;

import app.binding.FolderBinding;

import app.theme.ThemeHelper;

import app.dialogs.AboutDialog;
import app.dialogs.ConfirmDialog;
import app.dialogs.NameDialog;
import app.dialogs.ThemeDialog;

import app.util.ActivityUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class FolderFragment extends BaseFragment implements ItemListAdapter.OnItemActionListener, NameDialog.NameListener {

    /**
     * Children of the current folder; replaced wholesale each time loadChildren returns.
     */
    private List nodes = new ArrayList<>();
    /**
     * Path from the root to the current folder, with the current folder on top; an empty stack
     * counts as the root, id 0, in currentFolderId.
     */
    private Stack folderStack = new Stack<>();
    private ItemListAdapter nodeAdapter;
    private FolderSpinnerAdapter folderAdapter;
    private Spinner folderSpinner;
    /**
     * Id of the item armed for move or copy; -1 means nothing is armed.
     */
    private int selectedId = -1;
    /**
     * true arms a copy and false a move; it is read only when confirm is pressed with an armed
     * selectedId.
     */
    private boolean pasteMode = false;
    private LinearLayout actionsLayout;
    private TextView emptyView;
    private TextView pathView;
    private TextView actionsLabel;
    private FolderBinding binding;
    private NavViewModel viewModel;
    private HierarchyRepository database;

    AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Ignores the position argument, reads the spinner's current selection and navigates
            // to that folder's id.
            ExpenseItem folder = (ExpenseItem) folderSpinner.getSelectedItem();
            navigateTo(folder.getId());

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    ActivityResultLauncher editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onEditorResult);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to the activity, so the navigation stack is shared with other fragments of that
        // activity and outlives this fragment's view.
        viewModel = new ViewModelProvider(requireActivity()).get(NavViewModel.class);
        binding = FolderBinding.inflate(inflater, container, false);

        View root = binding.getRoot();
        // Created before setupViews and observeData, since the first refresh and the stack
        // observer both reach the repository or the views set up here.
        database = new HierarchyRepository(requireActivity().getApplication());
        setupViews();
        observeData();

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

    public void reload() {
        refreshList();
    }

    public boolean onBackPressed() {

        // Calls the popFolder method to go back to the previous folder
        // Returns true if a folder was successfully popped

        return popFolder();

    }

    private void observeData() {

        // Observes the home text without acting on it, and the navigation stack
        // Displays the navigation path as a breadcrumb trail

        viewModel.getHomeText().observe(getViewLifecycleOwner(),
                new Observer<String>() {
                    @Override public void onChanged(String s) {
                    }
                }
        );

        viewModel.getNavStack().observe(getViewLifecycleOwner(),
                new Observer<Stack>() {
                    @Override
                    public void onChanged(Stack folderStack) {

                        Iterator stackIt = folderStack.iterator();
                        List navList = new ArrayList<>();

                        // An empty stack still yields one spinner entry, a synthetic root with id
                        // 0 and the localized root title, so the spinner is never left empty.
                        if (folderStack.size() == 0) {

                            ExpenseItem rootFolder = new ExpenseItem();
                            rootFolder.setTitle(getString(StringRes.rootFolder));
                            rootFolder.setId(0);
                            navList.add(rootFolder);
                        }

                        String pathText = "";

                        while (stackIt.hasNext()) {

                            ExpenseItem folder = (ExpenseItem) stackIt.next();
                            navList.add(folder);
                            // Each folder adds a backslash and its title, so a stack holding Work
                            // then Notes gives the path \Work\Notes; at the root the path stays
                            // empty.
                            pathText += "\\" + folder.getTitle();

                        }

                        // Replacing the spinner entries also selects the last one, which is the
                        // current folder.
                        updateList(navList);
                        pathView.setText(pathText);

                    }
                }
        );

    }

    private void setupViews() {

        // Initializes all the UI views and their click listeners
        // Sets up the node adapter and folder spinner
        // Configures the item list and the RecyclerView

        emptyView = binding.emptyView;
        actionsLayout = binding.actionsLayout;
        actionsLabel = binding.actionsLabel;

        binding.cancelButton.setOnClickListener(this::onCancelSelect);
        binding.confirmButton.setOnClickListener(this::onConfirmSelect);

        RecyclerView recyclerView = binding.recyclerView;

        nodeAdapter = new ItemListAdapter(nodes, this);
        recyclerView.setAdapter(nodeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Must run before anything calls updateList, because it creates folderAdapter.
        setupSpinner();
        setupMoreButton();

    }

    private void setupMoreButton() {

        ImageView more = binding.moreButton;
        more.setOnClickListener(v ->
                showPopupMenu(more, v));

    }

    private void showPopupMenu(ImageView anchor, View view) {

        PopupMenu popupMenu = new PopupMenu(requireActivity(), anchor);
        popupMenu.getMenuInflater().inflate(MenuRes.moreMenu, popupMenu.getMenu());
        // Choices from the overflow menu come back to onFolderMenuClick.
        popupMenu.setOnMenuItemClickListener(this::onFolderMenuClick);

        popupMenu.show();

    }

    private void setupSpinner() {

        pathView = binding.pathView;
        pathView.setOnClickListener(this::onSpinnerClick);
        folderSpinner = binding.folderSpinner;
        List folderList = new ArrayList<>();

        // The spinner starts with only the synthetic root, id 0, until the navigation stack
        // observer replaces its entries.
        ExpenseItem rootFolder = new ExpenseItem();
        rootFolder.setTitle(getString(StringRes.rootFolder));
        rootFolder.setId(0);
        folderList.add(rootFolder);

        setupFolderSpinner(folderList, spinnerListener);

    }

    private void onSpinnerClick(View view) {
        // The breadcrumb acts as a button that opens the spinner's dropdown.
        folderSpinner.performClick();
    }

    private void onCancelSelect(View view) {

        // Hides the action bar and disarms the pending move or copy; pasteMode keeps its last
        // value, but it is not read while selectedId is -1.
        setActionsVisibility(View.INVISIBLE);
        selectedId = -1;

    }

    // Handle confirm select action
    private void onConfirmSelect(View view) {

        setActionsVisibility(View.INVISIBLE);
        applySelection();

    }

    private void onEditorResult(ActivityResult result) {

        if (result.getResultCode() == Activity.RESULT_OK) {
            // Any OK result, including a newly created note or checklist, reloads the current
            // folder's children.
            refreshList();
        }

    }

    public boolean onFolderMenuClick(MenuItem mi) {

        // Starts as handled, so theme, rate and about return true, while the privacy entry and
        // unknown ids set it to false.
        boolean handled = true;

        if (mi.getItemId() == IdRes.menuTheme) {
            showThemeDialog();

        } else if (mi.getItemId() == IdRes.menuPrivacy) {

            Intent privacyIntent = new Intent(requireActivity(), HViewActivity.class);
            privacyIntent.putExtra("FNAME", "pp.txt");
            privacyIntent.putExtra("TITLE", "Privacy Policy");
            startActivity(privacyIntent);
            handled = false;

        } else if (mi.getItemId() == IdRes.menuRate) {
            ActivityUtils.openAppStore(requireActivity(), "com.example.writer");

        } else if (mi.getItemId() == IdRes.menuAbout) {

            showAboutDialog();

        } else {
            handled = false;

        }

        return handled;

    }

    public boolean onItemMenuSelected(MenuItem mi) {

        // Menu item handler for actions on individual items
        // Handles: Rename, Delete, Toggle, Move, and Copy operations
        // Uses the item ID stored in the menu item's intent

        Intent intent = mi.getIntent();
        // -1 is returned when the Intent lacks the extra, which is the same value applySelection
        // treats as nothing armed.
        int targetId = intent.getIntExtra("ID", -1);

        if (mi.getItemId() == IdRes.menuRename) {

            ExpenseItem selectedNode = nodeAdapter.findItem(targetId);
            showRenameDialog(selectedNode);
            return true;

        } else if (mi.getItemId() == IdRes.menuDelete) {
            showConfirmDialog(targetId);
            return true;

        } else if (mi.getItemId() == IdRes.menuToggle) {
            // The Toggle entry flips the item's mark (star). It does not remove the item.
            toggleItem(targetId);
            return true;

        } else if (mi.getItemId() == IdRes.menuMove) {
            // Move and copy only arm the selection and show the action bar, then fall through to
            // return false.
            setMoveMode(targetId);

        } else if (mi.getItemId() == IdRes.menuCopy) {
            setCopyMode(targetId);
        }

        return false;

    }

    private void onCopyInserted(ExpenseItem original, long rowId) {

        // Refresh the list of items to include the newly added copy
        // If the copied item is a checklist, duplicate all its entries
        // under the row id of the newly added item

        refreshList();

        if (original.getType() == 2) {
            // The long row id of the inserted copy is narrowed to int and used as the parent of
            // the duplicated checklist entries.
            duplicateChildren(original, (int) rowId);

        }

    }

    private void rateApp() {
        ActivityUtils.openAppStore(requireActivity(), "com.example.writer");
    }

    @Override
    public void onItemDeleted(ExpenseItem item) {

        // Invoked by the adapter after confirmDelete removes the row from the list; storage is
        // updated asynchronously without a reload.
        database.deleteItemAsync(item);

    }

    @Override
    public void onItemMenuClick(ExpenseItem item, View view) {

        showItemMenu(item, view);

    }

    private void confirmDelete(int id) {

        nodeAdapter.removeItem(id);

    }

    @Override
    public void onItemClick(ExpenseItem item) {

        // Type 0 is navigated into, types 1 and 2 open the note and checklist editors, and any
        // other type is ignored.
        if (item.getType() == 0) {
            enterFolder(item);

        } else if (item.getType() == 1) {
            openNoteEditor(item);

        } else if (item.getType() == 2) {
            openChecklistEditor(item);
        }

    }

    private boolean popFolder() {

        // Needs more than one entry, so the bottom folder is never popped and back at that level
        // returns false; after popping, navigateTo rebuilds the stack up to the new top.
        if (folderStack.size() > 1) {
            folderStack.pop();
            navigateTo(((ExpenseItem) folderStack.peek()).getId());
            return true;

        }

        return false;

    }

    public static FolderFragment newInstance(int sectionNum) {

        FolderFragment fragment = new FolderFragment();
        Bundle args = new Bundle();
        // The section number is kept in the arguments bundle under "section_number".
        args.putInt("section_number", sectionNum);
        fragment.setArguments(args);

        return fragment;

    }

    private void navigateTo(int folderId) {

        List navList = new ArrayList<>();
        Stack stack = new Stack<>();
        String pathText = "";
        // Walks the spinner's entries from the root, pushing each one until the entry with
        // folderId; with entries A (5), B (7), C (9), navigateTo(7) gives the stack A, B and the
        // path \A\B, and if no id matches every entry is kept.
        List items = folderAdapter.getItems();

        for (ExpenseItem item : (List<ExpenseItem>) items) {
            stack.push(item);
            navList.add(item);
            pathText += "\\" + item.getTitle();

            if (item.getId() == folderId) {
                break;
            }

        }

        pathView.setText(pathText);
        updateList(navList);
        // The rebuilt stack replaces folderStack directly; this path does not hand it to the view
        // model.
        folderStack = stack;
        loadChildren(folderId);

    }

    private void updateList(List navList) {

        folderAdapter.setItems(navList);
        folderAdapter.notifyDataSetChanged();

        if (!navList.isEmpty()) {
            // Selects the last entry, the current folder; an empty list leaves the selection as it
            // was.
            folderSpinner.setSelection(navList.size() - 1);
        }

    }

    @Override
    public void onNameEntered(String name) {

        if (name.equals("")) {
            return;
        }

        // The new folder goes under currentFolderId, which is 0 at the root, and the list reloads
        // once the insert reports its id.
        ExpenseItem folder = NoteFactory.createFolder(currentFolderId(), name);
        database.insertHierarchyWithCallbackAsync(folder, new HierarchyRepository.LongCallback() {
            @Override public void onResult(long id) {
                refreshList();
            }
        });

    }

    private void createChecklist() {

        Intent checklistIntent = new Intent(requireActivity(), ChecklistActivity.class);
        // NODE_ID -1 with NEW_CHECKLIST true opens the checklist editor for a new checklist whose
        // parent is the current folder.
        checklistIntent.putExtra("NODE_ID", -1);
        checklistIntent.putExtra("PARENT_ID", currentFolderId());
        checklistIntent.putExtra("NEW_CHECKLIST", true);
        editorLauncher.launch(checklistIntent);

    }

    private void showFolderMakerDialog() {

        FragmentTransaction transaction = prepareTransaction("folderMakerDialog");
        NameDialog nameDialog = new NameDialog();
        // The fragment itself is the listener, so the entered name reaches onNameEntered and
        // becomes a new folder.
        nameDialog.setNameListener(this);
        nameDialog.show(transaction, "folderMakerDialog");

    }

    private void createNote() {

        Intent i = new Intent(requireActivity(), InputNoteActivity.class);
        i.putExtra("NODE_ID", -1);
        i.putExtra("PARENT_ID", currentFolderId());
        i.putExtra("NEW_NOTE", true);
        editorLauncher.launch(i);

    }

    // Public action triggers for external calls
    public void createNoteAction() {
        createNote();
    }

    public void createChecklistAction() {
        createChecklist();
    }

    public void createFolderAction() {
        showFolderMakerDialog();
    }

    private void applyTheme(int theme) {

        // Apply theme selection, and restart the app
        // Saves the selected theme and restarts the activity
        // Prevents invalid theme selections (outside range 0-3)

        if (theme < 0 || theme >= 4) {

            return;
        }

        ThemeHelper.saveTheme(requireActivity(), theme);
        // Requires the host activity to be a WriterActivity; any other host makes this cast throw
        // ClassCastException.
        WriterActivity writerActivity = (WriterActivity) requireActivity();
        writerActivity.restartActivity();

    }

    private void refreshList() {

        // Reloads the children of the top of folderStack, or of the root id 0 when the stack is
        // empty.
        int pid = currentFolderId();
        loadChildren(pid);

    }

    private void enterFolder(ExpenseItem folder) {

        folderStack.push(folder);
        // The same Stack object is pushed to and then published, so the observer sees the new top
        // and rebuilds the spinner and breadcrumb.
        viewModel.setNavStack(folderStack);
        loadChildren(folder.getId());

    }

    private void openChecklistEditor(ExpenseItem checklist) {

        Intent checklistIntent = new Intent(requireActivity(), ChecklistActivity.class);
        checklistIntent.putExtra("NODE_ID", checklist.getId());
        // Unlike the note editor, PARENT_ID here is the current folder rather than the item's
        // stored parent.
        checklistIntent.putExtra("PARENT_ID", currentFolderId());
        checklistIntent.putExtra("NEW_CHECKLIST", false);
        editorLauncher.launch(checklistIntent);

    }

    private void openNoteEditor(ExpenseItem note) {

        Intent i = new Intent(requireActivity(), InputNoteActivity.class);
        i.putExtra("NODE_ID", note.getId());
        i.putExtra("PARENT_ID", note.getParent());
        i.putExtra("NEW_NOTE", false);
        editorLauncher.launch(i);

    }

    private void pasteItem(ExpenseItem item) {

        // The destination is read from the top of folderStack, so at least one folder must be on
        // the stack when confirm is pressed; the copy is reparented there before the insert.
        int pid = ((ExpenseItem) folderStack.peek()).getId();
        ExpenseItem itemCopy = NoteFactory.copyOf(item);
        itemCopy.setParent(pid);

        database.insertHierarchyWithCallbackAsync(itemCopy, new HierarchyRepository.LongCallback() {
            @Override public void onResult(long rowId) {
                // Passes the source item rather than the copy, so checklist entries are read from
                // the original id and attached to the new row id.
                onCopyInserted(item, rowId);
            }
        });

    }

    private void moveItemHere(ExpenseItem item) {

        // Also needs a non-empty folderStack; the item's parent is changed in place and saved as
        // an update, keeping its id, and the list reloads once the update finishes.
        ExpenseItem parentFolder = (ExpenseItem) folderStack.peek();

        if (item != null) {
            item.setParent(parentFolder.getId());

            database.updateHierarchyWithCallbackAsync(item, new HierarchyRepository.ActionCallback() {
                @Override public void onDone() {
                    refreshList();
                }
            });

        }

    }

    private void showRenameDialog(ExpenseItem item) {

        FragmentTransaction transaction = prepareTransaction("renameDialog");
        NameDialog nd = new NameDialog();
        nd.setName(item.getTitle());
        nd.setNameListener(new NameDialog.NameListener() {
            @Override
            public void onNameEntered(String name) {

                // Empty names are ignored; otherwise the list row, the item object and then
                // storage are updated.
                if (!name.equals("")) {
                    nodeAdapter.renameItem(item.getId(), name);
                    item.setTitle(name);

                    database.saveHierarchyAsync(item);

                }

            }

        });

        nd.show(transaction, "renameDialog");

    }

    /**
     * Arms a copy of the item with this id. Confirm inserts a copy into the folder that is current
     * when confirm is pressed.
     */
    private void setCopyMode(int id) {

        selectedId = id;
        pasteMode = true;
        setActionsVisibility(View.VISIBLE);

    }

    private void setMoveMode(int id) {

        // Arms a move: confirm reparents the item with this id into the folder that is current
        // when confirm is pressed.
        selectedId = id;
        pasteMode = false;
        setActionsVisibility(View.VISIBLE);

    }

    private void toggleItem(int id) {

        // The adapter flips the item's mark and returns the changed item or null; only a non-null
        // result is saved.
        ExpenseItem selectedNode = nodeAdapter.toggleItem(id);

        if (selectedNode != null) {
            database.saveHierarchyAsync(selectedNode);
        }

    }

    private void setupFolderSpinner(List items, AdapterView.OnItemSelectedListener listener) {

        // The spinner adapter is created once; later path changes only swap its entries through
        // updateList.
        folderAdapter = new FolderSpinnerAdapter(requireActivity(), items);
        folderSpinner.setAdapter(folderAdapter);
        folderSpinner.setOnItemSelectedListener(listener);

    }

    private void setActionsVisibility(int visibility) {

        actionsLayout.setVisibility(visibility);
        actionsLabel.setVisibility(visibility);

    }

    private void showAboutDialog() {

        FragmentTransaction transaction = prepareTransaction("aboutAppDialog");
        AboutDialog about = new AboutDialog();
        about.setOnRateListener(this::rateApp);
        about.show(transaction, "aboutAppDialog");

    }

    private void showConfirmDialog(int id) {

        FragmentTransaction transaction = prepareTransaction("confirmDialog");
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setOnConfirmListener(() -> this.confirmDelete(id));
        confirmDialog.show(transaction, "confirmDialog");

    }

    public void showItemMenu(ExpenseItem item, View anchor) {

        PopupMenu menu = new PopupMenu(requireActivity(), anchor);
        menu.getMenuInflater().inflate(MenuRes.itemMenu, menu.getMenu());
        menu.setOnMenuItemClickListener(this::onItemMenuSelected);
        Intent intent = new Intent();
        intent.putExtra("ID", item.getId());
        menu.getMenu().findItem(IdRes.menuRename).setIntent(intent);
        menu.getMenu().findItem(IdRes.menuDelete).setIntent(intent);
        menu.getMenu().findItem(IdRes.menuToggle).setIntent(intent);
        // Move and copy also carry the id here, unlike the grid fragment's menu, so both can be
        // armed from this list.
        menu.getMenu().findItem(IdRes.menuMove).setIntent(intent);
        menu.getMenu().findItem(IdRes.menuCopy).setIntent(intent);

        // Folders get no toggle, move or copy entries, so only rename and delete apply to them.
        if (item.getType() == 0) {
            menu.getMenu().findItem(IdRes.menuToggle).setVisible(false);
            menu.getMenu().findItem(IdRes.menuMove).setVisible(false);
            menu.getMenu().findItem(IdRes.menuCopy).setVisible(false);

        }

        menu.show();

    }

    private void showThemeDialog() {

        FragmentTransaction transaction = prepareTransaction("themeSelectDialog");
        ThemeDialog themeSelectDialog = new ThemeDialog();
        themeSelectDialog.setOnThemeSelectedListener(this::applyTheme);
        themeSelectDialog.show(transaction, "themeSelectDialog");

    }

    private void duplicateChildren(ExpenseItem item, int parentId) {

        // Fetches the source checklist's entries asynchronously, then builds one new entry per
        // child under parentId, keeping its order index, text and checked state, where a status of
        // 1 counts as checked.
        database.getChecklistsByHierarchyAsync(item.getId(), new HierarchyRepository.ListCallback() {
            @Override
            public void onResult(List children) {

                List newChildren = new ArrayList<>();

                for (ChecklistItem child : (List<ChecklistItem>) children) {
                    boolean checked = child.getStatusCheck() == 1;
                    ChecklistItem newChild = NoteFactory.createRecord(
                            parentId, child.getIndexOrder(), child.getItemNote(), checked);
                    newChildren.add(newChild);
                }

                // Nothing is inserted when the source checklist has no entries.
                if (!children.isEmpty()) {
                    database.insertChecklistsAsync(newChildren);
                }
            }
        });

    }

    private void applySelection() {

        // -1 means nothing is armed; otherwise the item is loaded from storage by id, and the
        // loaded object, not the list's copy, is moved or pasted.
        if (selectedId != -1) {

            database.loadHierarchy(selectedId, new HierarchyRepository.HierarchyCallback() {
                @Override public void onHierarchyLoaded(ExpenseItem item) {

                    if (pasteMode) {
                        pasteItem(item);

                    } else {
                        moveItemHere(item);
                    }

                }
                @Override public void onChildrenLoaded(List items) {
                }
            });

        }

    }

    private int currentFolderId() {
        // An empty stack means the root, id 0.
        return folderStack.empty() ? 0 : ((ExpenseItem) folderStack.peek()).getId();
    }

    private void loadChildren(int folderId) {

        database.loadChildren(folderId, new HierarchyRepository.HierarchyCallback() {
            @Override public void onHierarchyLoaded(ExpenseItem item) {
            }

            @Override public void onChildrenLoaded(List items) {
                // Posted to the UI thread because the repository callback may arrive on another
                // thread.
                requireActivity().runOnUiThread(() -> updateChildren(items));
            }

            private void updateChildren(List items) {

                // nodes is replaced by the fetched list, which the adapter then shares.
                nodes = items;

                nodeAdapter.setItems(nodes);
                nodeAdapter.notifyDataSetChanged();

                if (nodes.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);

                } else {
                    emptyView.setVisibility(View.INVISIBLE);
                }

            }
        });

    }

}
