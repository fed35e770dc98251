/*
 * Main screen: a ViewPager of tabs from TabsPagerAdapter, mirrored by a TabLayout, plus a floating
 * button that opens a bottom sheet of create actions. Creating a folder, note or checklist, and
 * the back press, are all handed to the FolderFragment on the first tab. Selecting a page reloads
 * that tab's fragment. Whenever the needed fragment is missing, the activity restarts itself
 * instead.
 */
package com.obvevan.writer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.fragments.FilterFragment;
import app.fragments.FolderFragment;
import app.fragments.TabsPagerAdapter;

import app.res.IdRes;
import app.res.LayoutIds;

import app.binding.WriterBinding;

public class WriterActivity extends BaseActivity {

    private TabsPagerAdapter pagerAdapter;
    private WriterBinding binding;

    private void onSheetCreateFolder(BottomSheetDialog sheet, View v) {
        // The sheet is cancelled before the action runs, so it is closed even when the action
        // restarts the activity.
        sheet.cancel();
        createFolder();
    }

    private void onSheetCreateNote(BottomSheetDialog sheet, View v) {
        sheet.cancel();
        createNote();
    }

    private void onSheetCreateChecklist(BottomSheetDialog sheet, View v) {
        sheet.cancel();
        createChecklist();
    }

    /**
     * Static because it touches only the sheet it is given.
     */
    private static void onSheetDismiss(BottomSheetDialog sheet, View v) {
        sheet.cancel();
    }
    private void showSheet() {
        // Bottom Action Drawer
        BottomSheetDialog dialog = new BottomSheetDialog(this);

        // Inflate the sheet layout.
        dialog.setContentView(LayoutIds.bottom_sheet_actions);

        TextView createFolderView = dialog.findViewById(IdRes.actionCreateFolder);
        TextView createNoteView = dialog.findViewById(IdRes.actionCreateNote);
        TextView createChecklistView = dialog.findViewById(IdRes.actionCreateChecklist);
        ImageView closeButton = dialog.findViewById(IdRes.closeSheetButton);
        createFolderView.setOnClickListener((v) -> onSheetCreateFolder(dialog, v));
        createNoteView.setOnClickListener((v) -> onSheetCreateNote(dialog, v));
        createChecklistView.setOnClickListener((v) -> onSheetCreateChecklist(dialog, v));
        closeButton.setOnClickListener((v) -> onSheetDismiss(dialog, v));

        // Now show the dialog.
        dialog.show();
    }

    @Override
    public void onBackPressed() {

        // True from the fragment means it consumed the press; otherwise, or when the first tab has
        // no fragment, the default back handling runs.
        boolean result = false;
        FolderFragment folderFragment = pagerAdapter.getFirstTab();
        if (folderFragment != null) {
            result = folderFragment.onBackPressed();
        }

        if (!result) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = WriterBinding.inflate(getLayoutInflater());
        View baseViewRoot = binding.getRoot();
        setContentView(baseViewRoot);

        // Create an adapter that knows which fragment should be shown on each page
        pagerAdapter = new TabsPagerAdapter(this, getSupportFragmentManager());

        // Set the adapter onto the view pager
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(pagerAdapter);

        // Tabs follow the pager's pages and take their titles from the adapter.
        binding.tabLayout.setupWithViewPager(viewPager);

        binding.fab.setOnClickListener((v) -> onFabClicked(v));

        // The listener field is already set here, since field initializers run when the activity
        // is constructed, before onCreate.
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    /**
     * Reads pagerAdapter only when a page is selected, which happens after onCreate has set it.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {

            // Page 0 reloads the folder tab and page 1 the filter tab; any other page, or a tab
            // whose fragment is null, falls through to a restart.
            if (position == 0) {
                FolderFragment folderFragment = pagerAdapter.getFirstTab();
                if (folderFragment != null) {
                    folderFragment.reload();
                    return;
                }
            } else if (position == 1) {
                FilterFragment fragment = pagerAdapter.getSecondTab();
                if (fragment != null) {
                    fragment.reload();
                    return;
                }
            }

            restartActivity();
        }

        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
        }

        // Called when the scroll state changes:
        // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    private void onFabClicked(View view) {
        showSheet();

    }

    private void createNote() {
        FolderFragment folderFragment = pagerAdapter.getFirstTab();
        // Each create action needs the folder tab's fragment; without it the activity restarts
        // instead of acting.
        if (folderFragment != null) {
            folderFragment.createNoteAction();
        } else {
            restartActivity();
        }

    }

    private void createFolder() {
        FolderFragment folderFragment = pagerAdapter.getFirstTab();
        if (folderFragment != null) {
            folderFragment.createFolderAction();
        } else {
            restartActivity();
        }

    }

    private void createChecklist() {
        FolderFragment folderFragment = pagerAdapter.getFirstTab();
        if (folderFragment != null) {
            folderFragment.createChecklistAction();
        } else {
            restartActivity();
        }

    }

    public void restartActivity(){
        // A new instance of the same class is started after this one finishes, so the restart
        // rebuilds the pager and its fragments.
        Intent intent=new Intent(this, getClass());
        finish();
        startActivity(intent);
        // The fade animations replace the default activity transition for this swap.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

}
