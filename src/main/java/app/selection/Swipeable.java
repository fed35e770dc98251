package app.selection;

/**
 * A view holder that keeps a swipe state.
 */
public interface Swipeable {
    /**
     * Any int is accepted; what each state means is up to the implementer.
     */
    void setSwipeState(int state);

    int getSwipeState();
}
