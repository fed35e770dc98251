package app.selection;

/**
 * Holds the swipe state of one view holder.
 */
public class SwipeStateHelper {
    /**
     * Starts at 0; any int is stored unchecked.
     */
    private int state;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
