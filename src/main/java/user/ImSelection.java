/*
 * Holds the report picker's chosen messages in an insertion-ordered map from message id to IM
 * message; the message stays null while only the id is known. select, remember, cancelCheck and
 * selectAll change the entries or the select-all flag under the instance lock, and the list
 * getters return copies. selectAll and hasChatHistory query the IM history asynchronously: the
 * first reports back through a Runnable, the second waits on a latch.
 */
package user;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The chat messages picked as report evidence (/im/report picks them, /common/report sends
 * them): one selection for the app (instance, instance(), get()). At most maxCount() messages
 * can be sent; selectAll picks a chat's whole history (up to 100 messages) and makes rows shown
 * later start checked (isSelectAll).
 */
public final class ImSelection {
    /**
     * isFull compares against this: 20 picks are not full, 21 are.
     */
    private static final int MAX_COUNT = 20;
    /**
     * How many history messages one selectAll asks IM for.
     */
    private static final int SELECT_ALL_LIMIT = 100;

    /**
     * Same object as instance() and get(); the private constructor allows no other.
     */
    public static final ImSelection instance = new ImSelection();

    /**
     * LinkedHashMap keeps picking order. Values are null for ids picked by select(String) until
     * remember fills them.
     */
    private final Map<String, V2TIMMessage> selected = new LinkedHashMap<>();
    /**
     * Set by a successful selectAll and cleared by cancelCheck, clearSelection and reset; changing
     * it never changes the map.
     */
    private boolean selectAll;

    private ImSelection() {
    }

    public static ImSelection instance() {
        return instance;
    }

    public static ImSelection get() {
        return instance;
    }

    /** Picks the message with this id (as shown by the picker). */
    public synchronized void select(String id) {
        // An id already present keeps the message stored for it, so picking it again never
        // overwrites that message with null.
        if (id != null && !selected.containsKey(id)) {
            selected.put(id, null);
        }
    }

    /** Picks [message]. */
    public synchronized void select(V2TIMMessage message) {
        if (message != null) {
            // Overwrites any entry for the same id; putting an existing key again keeps its
            // original place in the order.
            selected.put(message.getMsgID(), message);
        }
    }

    /** Takes [message] out of the selection, then runs [done]. */
    public void cancelCheck(V2TIMMessage message, Runnable done) {
        // The lock covers only the map and the flag; done runs after the lock is released.
        synchronized (this) {
            if (message != null) {
                selected.remove(message.getMsgID());
            }
            // Unchecking any row, even with a null message, ends the select-all state.
            selectAll = false;
        }
        if (done != null) {
            done.run();
        }
    }

    /** Picks the whole history with [userId] (on the main thread, when IM answers), then runs [done]. */
    public void selectAll(String userId, Runnable done) {
        // Fetched messages are added to earlier picks, replacing entries with the same id.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, SELECT_ALL_LIMIT, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        synchronized (ImSelection.this) {
                            for (V2TIMMessage message : messages) {
                                selected.put(message.getMsgID(), message);
                            }
                            selectAll = true;
                        }
                        if (done != null) {
                            done.run();
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On an IM error the selection and flag stay as they were, but done still
                        // runs.
                        if (done != null) {
                            done.run();
                        }
                    }
                });
    }

    public synchronized boolean isSelected(String id) {
        // Null ids are never stored, since both select methods skip them, so null answers false.
        return id != null && selected.containsKey(id);
    }

    public synchronized void clearSelection() {
        selected.clear();
        selectAll = false;
    }

    public synchronized boolean isEmpty() {
        return selected.isEmpty();
    }

    public boolean isSelectionEmpty() {
        return isEmpty();
    }

    /** More messages picked than can be sent. */
    public synchronized boolean isFull() {
        // Strictly greater than: selectAll can add up to 100 messages, so it can push the size
        // past this bound.
        return selected.size() > MAX_COUNT;
    }

    public int maxCount() {
        return MAX_COUNT;
    }

    /** Rows shown from now on start checked while everything is selected. */
    public synchronized boolean defaultChecked() {
        return selectAll;
    }

    public synchronized boolean isSelectAll() {
        return selectAll;
    }

    public synchronized void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
    }

    /** Forgets the select-all state (the picker was left). */
    public synchronized void reset() {
        selectAll = false;
    }

    /** The picked ids, in picking order. */
    public synchronized List<String> selectedIds() {
        // A copy, so callers can iterate it while the selection changes.
        return new ArrayList<>(selected.keySet());
    }

    /** The picked messages known by their IM message, in picking order. */
    public synchronized List<V2TIMMessage> selectedMessages() {
        // Ids whose message is still null are left out, so this list can be shorter than
        // selectedIds.
        List<V2TIMMessage> list = new ArrayList<>();
        for (V2TIMMessage message : selected.values()) {
            if (message != null) {
                list.add(message);
            }
        }
        return list;
    }

    /** Keeps the IM message of a picked id (rows picked by id). */
    public synchronized void remember(V2TIMMessage message) {
        // Ignores messages whose id was not picked, so it never adds entries; it only fills or
        // replaces the stored message.
        if (message != null && selected.containsKey(message.getMsgID())) {
            selected.put(message.getMsgID(), message);
        }
    }

    /**
     * Whether there is any chat history with [userId]. Blocks the calling thread (never the main
     * thread) until IM answers on the main thread, at most 5 seconds.
     */
    public boolean hasChatHistory(String userId) {
        // A null or empty id answers false without asking IM.
        if (userId == null || userId.isEmpty()) {
            return false;
        }
        CountDownLatch latch = new CountDownLatch(1);
        // AtomicBoolean, because the callback writes it on a different thread from the one that
        // reads it.
        AtomicBoolean found = new AtomicBoolean(false);
        // One message is enough to show that a history exists.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 1, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        // A null list counts as no history.
                        found.set(messages != null && !messages.isEmpty());
                        latch.countDown();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        latch.countDown();
                    }
                });
        try {
            // The result of await is ignored: on a timeout found is still false, so a slow answer
            // reads as no history.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, then returns whatever found holds at that moment.
            Thread.currentThread().interrupt();
        }
        return found.get();
    }
}
