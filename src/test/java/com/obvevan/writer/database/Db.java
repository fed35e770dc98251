/*
 * Test helper that gives each test an emptied database and turns HierarchyRepository's
 * asynchronous callbacks into blocking calls. Each read or insert creates a CompletableFuture,
 * hands the repository a callback that completes it, then waits through get with a ten-second
 * limit. Writes that report nothing back are awaited by polling with eventually, which also runs
 * the Robolectric main looper between checks. drain and hold work on the shared
 * AppDatabase.executor to wait for queued work or to stall it.
 */
package com.obvevan.writer.database;


import android.app.Application;

import app.model.ChecklistItem;
import app.model.ExpenseItem;
import app.model.NoteFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: an emptied database and blocking reads through HierarchyRepository. */
public final class Db {
    /**
     * Repository built on the Robolectric application; tests also call it directly for writes that
     * Db does not wrap.
     */
    public final HierarchyRepository repo;

    public Db() {
        Application app = RuntimeEnvironment.getApplication();
        repo = new HierarchyRepository(app);
        // The clear is queued on the database executor and the constructor blocks on it, so every
        // later call in the test sees empty tables.
        AppDatabase db = AppDatabase.getInstance(app);
        get(CompletableFuture.runAsync(db::clearAllTables, AppDatabase.executor));
    }

    /**
     * Waits at most ten seconds. Any failure, whether a timeout, an interruption or an exception
     * from the task, becomes an AssertionError so the test fails instead of hanging.
     */
    public static <T> T get(CompletableFuture<T> f) {
        try {
            return f.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public int insert(ExpenseItem item) {
        CompletableFuture<Long> f = new CompletableFuture<>();
        // The repository reports the new row id as a Long through the callback, which completes
        // the future.
        repo.insertHierarchyWithCallbackAsync(item, f::complete);
        // The id is narrowed to int to match the parent and id arguments used elsewhere.
        return get(f).intValue();
    }

    /** A checklist with its entries stored in one insert, in order; entry checkedEntry is checked. */
    public int checklist(int parent, String title, int checkedEntry, String... entries) {
        // The checklist row must exist first, because its generated id becomes the owner of each
        // entry.
        int id = insert(NoteFactory.createChecklist(parent, title, ""));
        List<ChecklistItem> items = new ArrayList<>();
        for (int i = 0; i < entries.length; i++) {
            // Index order follows argument order. Passing -1 for checkedEntry leaves every entry
            // unchecked, since no i equals it.
            items.add(NoteFactory.createRecord(id, i, entries[i], i == checkedEntry));
        }
        // This insert has no completion callback, so the entry count is polled until all entries
        // are visible. With no entries, the condition 0 == 0 holds at once.
        repo.insertChecklistsAsync(items);
        eventually(() -> entries(id).size() == entries.length);
        return id;
    }

    public ExpenseItem load(int id) {
        CompletableFuture<ExpenseItem> f = new CompletableFuture<>();
        // Only the item future is supplied, so this callback is expected to be answered through
        // onHierarchyLoaded.
        repo.loadHierarchy(id, callback(f, null));
        return get(f);
    }

    public List<ExpenseItem> children(int parent) {
        // The raw List type matches the repository's untyped callback. It is returned as
        // List<ExpenseItem> through an unchecked conversion.
        CompletableFuture<List> f = new CompletableFuture<>();
        repo.loadChildren(parent, callback(null, f));
        return get(f);
    }

    public List<ExpenseItem> recent() {
        CompletableFuture<List> f = new CompletableFuture<>();
        repo.loadTopLevel(callback(null, f));
        return get(f);
    }

    public List<ExpenseItem> marked() {
        CompletableFuture<List> f = new CompletableFuture<>();
        repo.loadFiltered(callback(null, f));
        return get(f);
    }

    public List<ChecklistItem> entries(int checklistId) {
        CompletableFuture<List> f = new CompletableFuture<>();
        repo.getChecklistsByHierarchyAsync(checklistId, f::complete);
        return get(f);
    }

    /** Waits until every database task queued so far has run. */
    public static void drain() {
        // The pool has three threads: three barriers run only once all earlier tasks are done.
        java.util.concurrent.CyclicBarrier barrier = new java.util.concurrent.CyclicBarrier(3);
        List<CompletableFuture<Void>> all = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            all.add(CompletableFuture.runAsync(() -> {
                try {
                    barrier.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, AppDatabase.executor));
        }
        // Blocks until each barrier task ends. A barrier timeout inside a task reaches here as an
        // AssertionError.
        all.forEach(Db::get);
    }

    /** Keeps every database thread busy until the returned latch is counted down. */
    public static CountDownLatch hold() {
        CountDownLatch release = new CountDownLatch(1);
        // Submits one waiting task per maximum pool thread, so tasks queued afterwards cannot
        // start until release.
        int threads = ((ThreadPoolExecutor) AppDatabase.executor).getMaximumPoolSize();
        for (int i = 0; i < threads; i++) {
            AppDatabase.executor.execute(() -> {
                try {
                    // The timed await returns after ten seconds even without a count-down, so the
                    // threads free themselves if a test never releases them.
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            });
        }
        return release;
    }

    /** Waits, running the main looper, until the condition holds (writes without callbacks). */
    public static void eventually(BooleanSupplier condition) {
        // Wall-clock deadline of ten seconds from the first check.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Runs tasks posted to the Robolectric main looper, where repository results may be
            // delivered, before checking again after a 20 ms pause.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Flushes any main-thread work posted just before the condition became true.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Adapts the repository's two-method callback to futures. Each caller passes null for the
     * future it does not expect to complete.
     */
    private static HierarchyRepository.HierarchyCallback callback(
            CompletableFuture<ExpenseItem> item, CompletableFuture<List> list) {
        return new HierarchyRepository.HierarchyCallback() {
            @Override
            public void onChildrenLoaded(List items) {
                list.complete(items);
            }

            @Override
            public void onHierarchyLoaded(ExpenseItem loaded) {
                item.complete(loaded);
            }
        };
    }
}
