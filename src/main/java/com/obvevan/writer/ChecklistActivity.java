/*
 * Edits one checklist, which is a title plus an ordered, draggable list of text items with done
 * flags. onCreate builds the recycler with a drag-drop wrapper and reads NODE_ID, PARENT_ID and
 * NEW_CHECKLIST from the intent. For an existing checklist it loads the data through
 * HierarchyRepository, whose callbacks hop back to the UI thread to fill in the title and then the
 * ItemList. Items the user types are appended to ItemList with ids from a local counter. Pressing
 * back saves: a new checklist is inserted and its items are written once the insert returns an id,
 * while an existing checklist has its stored rows matched to the shown entries by position.
 */
package com.obvevan.writer;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;

import app.checklist.ChecklistAdapter;
import app.checklist.ItemList;
import app.checklist.ItemSource;

import com.obvevan.writer.database.HierarchyRepository;

import app.binding.ChecklistBinding;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import app.model.NoteFactory;

import app.res.IdRes;
import app.res.MenuRes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.ChecklistItem;
import app.model.ExpenseItem;

public class ChecklistActivity extends BaseActivity {

    private HierarchyRepository noteRepository;
    private ChecklistBinding binding;

    /**
     * Entries the adapter shows through getItemSource, which the save paths read back in their
     * current order.
     */
    private ItemList itemList;
    private ExpenseItem checklist;
    /**
     * Stored item rows in load order; this stays null until showItems runs, which is how the save
     * path tells whether rows were loaded.
     */
    private List items;

    private RecyclerViewDragDropManager dragDropManager;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private ChecklistAdapter checklistAdapter;
    private RecyclerView recyclerView;

    private boolean isNew = true;
    private ImageView addButton;
    private EditText itemInput;
    private EditText titleInput;

    /**
     * Last id handed to an entry; after a load it is the last loaded row's id, so rows with ids 4
     * and 7 make the next added item 8.
     */
    private long lastId = 0;
    private int nodeId;
    private int parentId;

    /**
     * True when an existing checklist is being edited, that is when the flag is false.
     */
    private boolean isExistingChecklist() {
        return !isNew;
    }

    private void loadChecklist() {
        noteRepository.loadHierarchy(nodeId, new HierarchyRepository.HierarchyCallback() {
            @Override
            public void onHierarchyLoaded(ExpenseItem data) {
                onChecklistLoaded(data);
            }

            @Override
            public void onChildrenLoaded(List children) {

            }
        });

    }

    private void onChecklistLoaded(ExpenseItem data) {
        this.runOnUiThread(() -> showChecklist(data));
    }

    private void showChecklist(ExpenseItem checklist) {
        // Kept so that updateChecklist can later modify this same object and write it back.
        this.checklist = checklist;

        titleInput.setText(this.checklist.getTitle());

        // Items are requested only after the checklist arrives, because their query needs its id.
        noteRepository.getChecklistsByHierarchyAsync(checklist.getId(), list -> onItemsLoaded(list));
    }

    private void onItemsLoaded(List items) {
        this.runOnUiThread(() -> showItems(items));
    }

    private void showItems(List items) {
        // A fresh list is built, so items holds the rows in the same order the loop adds them to
        // ItemList.
        this.items = new ArrayList<>();

        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ChecklistItem checklistItem = (ChecklistItem) iter.next();
            this.items.add(checklistItem);

            long id = checklistItem.getId();
            String text = checklistItem.getItemNote();
            // Only a status of 1 counts as done; any other value shows as not done.
            boolean done = (checklistItem.getStatusCheck() == 1);
            itemList.addEntry(id, text, done);

            lastId = id;
        }

        // One refresh after the loop covers all the entries added above.
        checklistAdapter.refresh();

    }

    private void setupViews() {
        initHooks();

        addButton = binding.addButton;
        addButton.setOnClickListener((v) -> addItem(v));

        titleInput = binding.titleInput;
        itemInput = binding.itemInput;

        ImageView backButton = findViewById(IdRes.rootButton);
        backButton.setOnClickListener((v) -> onBackClicked(v));

        setupRecycler();
    }

    private void initHooks() {
    }

    private boolean hasStableIds() {
        return true;
    }

    private void setupRecycler() {
        itemList = new ItemList();

        recyclerView = binding.recyclerView;

        layoutManager = new LinearLayoutManager(this);

        dragDropManager = new RecyclerViewDragDropManager();
        // Dragging starts from a long press only, not from touching and moving.
        dragDropManager.setInitiateOnLongPress(true);
        dragDropManager.setInitiateOnMove(false);

        checklistAdapter = new ChecklistAdapter(this, getItemSource(), (position, view) -> showItemMenu(position, view));
        // The recycler is given this wrapper rather than checklistAdapter, which lets the
        // drag-drop manager handle item moves.
        wrappedAdapter = dragDropManager.createWrappedAdapter(checklistAdapter);

        DraggableItemAnimator itemAnimator = new DraggableItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(itemAnimator);

        hasStableIds();

        dragDropManager.attachRecyclerView(recyclerView);
    }

    public ItemSource getItemSource() {
        return itemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ChecklistBinding.inflate(getLayoutInflater());
        View baseRoot = binding.getRoot();
        setContentView(baseRoot);

        setupViews();

        // A missing NODE_ID gives -1, a missing PARENT_ID gives 0, and a missing NEW_CHECKLIST
        // flag treats the screen as a new checklist.
        nodeId = getIntent().getIntExtra("NODE_ID", -1);
        parentId = getIntent().getIntExtra("PARENT_ID", 0);
        isNew = getIntent().getBooleanExtra("NEW_CHECKLIST", true);
        noteRepository = new HierarchyRepository(this.getApplication());

        setupViews();

        // Only an existing checklist is loaded; a new one starts with an empty list.
        if (isExistingChecklist()) {
            loadChecklist();
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED comes back only when an existing checklist is closed before its load
        // arrives; every other save path reports true.
        int result = saveChecklist()
                ? RESULT_OK
                :RESULT_CANCELED;

        setResult(result);
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private boolean saveChecklist() {
        String title = titleInput.getText().toString();
        // Only an exactly empty title becomes Checklist; a title made of spaces is kept as typed.
        if (title.equals("")) {
            title = "Checklist";
        }

        return (isExistingChecklist())
                ? updateChecklist(title)
                : saveNewChecklist(title);

    }

    private boolean saveNewChecklist(String title) {
        boolean result = true;

        ExpenseItem checklist = NoteFactory.createChecklist(parentId, title, "");
        // Items are written only in the callback, since each row needs the checklist id that the
        // insert produces.
        noteRepository.insertHierarchyWithCallbackAsync(checklist, new HierarchyRepository.LongCallback() {
            @Override
            public void onResult(long id) {
                onNewChecklistSaved((int) id);
            }
        });

        // Returns before the insert finishes, so true means the save was started, not that it
        // completed.
        return result;
    }

    private void onNewChecklistSaved(int id) {

        saveItems(id, itemList.getEntries());


    }

    private boolean updateChecklist(String title) {
        boolean result = true;

        // Back before the load has delivered the checklist leaves it as stored.
        if (this.checklist == null) {
            return false;
        }

        this.checklist.setTitle(title);

        NoteFactory.stampTimeZone(this.checklist);
        noteRepository.updateHierarchyAsync(this.checklist);

        int checklistId = this.checklist.getId();
        List<ItemList.ItemEntry> entries = itemList.getEntries();

        // When rows are not loaded yet, only the title is saved. Otherwise the i-th stored row
        // takes the i-th entry: 3 rows and 5 entries update 3 rows and insert 2, while 3 rows and
        // 2 entries update 2 rows and delete the last.
        if (items != null) {
            int itemCount = items.size();
            int entryCount = entries.size();

            if (itemCount == entryCount) {
                updateItemsInPlace(entries);
            } else if (entryCount < itemCount) {
                updateAndRemoveItems(entries);
            } else {
                updateAndAddItems(entries, checklistId);
            }
        }

        return result;
    }

    private void updateAndAddItems(List<ItemList.ItemEntry> entries, int checklistId) {
        int index = 0;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ChecklistItem item = (ChecklistItem) iter.next();
            ItemList.ItemEntry entry = entries.get(index);

            item.setItemNote(entry.getText());
            item.setStatusCheck(entry.isDone() ? 1 : 0);
            index++;
        }

        noteRepository.updateChecklistsAsync(items);

        // Entries past the stored row count are the new ones, and saveItems numbers them starting
        // from that same count.
        List<ItemList.ItemEntry> remainingEntries = entries.subList(index, entries.size());
        saveItems(checklistId, remainingEntries);
    }

    private void updateAndRemoveItems(List<ItemList.ItemEntry> entries) {
        // Both lists are views over items, split at the entry count, so the rows beyond the shown
        // entries are the ones that get deleted.
        List<ChecklistItem> updateItems = ((List<ChecklistItem>) items).subList(0, entries.size());
        List<ChecklistItem> itemsToRemove = ((List<ChecklistItem>) items).subList(entries.size(), items.size());
        int index = 0;
        Iterator iter = updateItems.iterator();
        while (iter.hasNext()) {
            ChecklistItem item = (ChecklistItem) iter.next();
            ItemList.ItemEntry entry = entries.get(index);

            item.setItemNote(entry.getText());
            item.setStatusCheck(entry.isDone() ? 1 : 0);
            index++;
        }

        noteRepository.updateChecklistsAsync(updateItems);
        noteRepository.deleteChecklistsAsync(itemsToRemove);
    }

    private void updateItemsInPlace(List<ItemList.ItemEntry> entries) {
        int index = 0;
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            ChecklistItem item = (ChecklistItem) iter.next();
            ItemList.ItemEntry entry = entries.get(index);

            item.setItemNote(entry.getText());
            item.setStatusCheck(entry.isDone() ? 1 : 0);
            index++;
        }

        noteRepository.updateChecklistsAsync(items);
    }

    private void saveItems(int checklistId, List<ItemList.ItemEntry> entries) {
        List items = new ArrayList();

        Iterator iter = entries.iterator();
        // New entries follow the stored rows, which hold positions 0 to their count - 1.
        int position = this.items == null ? 0 : this.items.size();
        while (iter.hasNext()) {
            ItemList.ItemEntry entry = (ItemList.ItemEntry) iter.next();
            String title = entry.getText();
            // Empty entries are skipped without using up a position: with 2 stored rows, the
            // entries a, empty, b are stored at positions 2 and 3.
            if (title.equals("")) {
                continue;
            }

            boolean done = entry.isDone();
            ChecklistItem item = NoteFactory.createRecord(checklistId, position, title, done);
            position++;

            items.add(item);
        }

        // Nothing is sent when every entry was empty.
        if (!items.isEmpty()) {
            noteRepository.insertChecklistsAsync(items);
        }

    }

    private void onBackClicked(View button) {
        onBackPressed();
    }

    private void addItem(View button) {
        String title = itemInput.getText().toString();
        if (title.equals("")) {
            return;
        }

        // Pre-increment keeps the new id above the last one handed out.
        long id = ++lastId;

        itemList.addEntry(id, title, false);

        checklistAdapter.refresh();
        itemInput.setText("");
    }

    private void showItemMenu(int position, View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MenuRes.checklist_item_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onMenuItemClick);

        Intent intent = new Intent();
        // The row position travels in the delete entry's intent, so onMenuItemClick knows which
        // item to remove.
        intent.putExtra("ID", position);
        popup.getMenu()
                .findItem(IdRes.menu_item_delete)
                .setIntent(intent);

        popup.show();
    }
    public boolean onMenuItemClick(MenuItem item) {
        Intent intent = item.getIntent();
        // Reads back the position that showItemMenu attached to the delete entry.
        int position = intent.getIntExtra("ID", -1);

        checklistAdapter.deleteItem(position);
        // The adapter is reset to force a full rebind after the delete. The drag wrapper goes
        // back, so dragging still works.
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(wrappedAdapter);

        return false;
    }
}
