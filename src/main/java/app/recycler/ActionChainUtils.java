package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.h6ah4i.android.widget.advrecyclerview.adapter.AdapterPath;
import com.h6ah4i.android.widget.advrecyclerview.adapter.AdapterPathSegment;
import com.h6ah4i.android.widget.advrecyclerview.adapter.UnwrapPositionResult;
import com.h6ah4i.android.widget.advrecyclerview.adapter.WrapperAdapter;

public abstract class ActionChainUtils {
  /**
   * Returns the first node target, starting from the start adapter, that is an instance of
   * targetClass. Returns null if the chain does not resolve.
   */
  public static <T> T findTargetOfType(RecyclerView.Adapter start,
                                       Class<T> targetClass,
                                       int position) {
    AdapterPath chain = new AdapterPath();
    int endPos = walkActionChain(start, null, null, position, chain);
    // -1 means the walk failed and the chain was reset, so there is nothing to search.
    if(endPos == -1) return null;
    // Return the first target which matches the class
    for(AdapterPathSegment n : chain.segments()) {
      if(targetClass.isInstance(n.adapter))
        return targetClass.cast(n.adapter);
    }
    return null;
  }
  
  /**
   * Returns only the end position; no chain is recorded.
   */
  public static int findNextTarget(RecyclerView.Adapter start,
                                   RecyclerView.Adapter expectedEndTarget,
                                   Object expectedPayload,
                                   int position) {
    return walkActionChain(start, expectedEndTarget, expectedPayload, position,
                           null);
  }

  /**
   * Walk the chain of action targets starting at {@link start}.
   * {@link event} will be passed to the {@link WrapperAdapter}s involved.
   *
   * This function will return the end position of the action. If
   * {@link endTarget} is specified, the action chain must resolve to the
   * specified target. They must also agree on the payload to the target. If
   * {@link chain} is not null, all actions and targets are put in the chain.
   * It is empty if the action chain does not resolve.
   */
  public static int walkActionChain(RecyclerView.Adapter start,
                                    RecyclerView.Adapter endTarget,
                                    Object expectedPayload,
                                    int event,
                                    AdapterPath chain) {
    // Payloads are compared by identity and only when expectedPayload is non-null. The payload
    // checked is the one from the final step.
    UnwrapPositionResult result = new UnwrapPositionResult();
    // The reset comes before the null check, so a null start still leaves the chain empty.
    if(chain != null) chain.clear();
    if(start == null) return RecyclerView.NO_POSITION;

    int endEvent = event;
    RecyclerView.Adapter t = start;
    Object lastPayload = null;
    if(chain != null) chain.append(new AdapterPathSegment(t, null));
    // With no end target, the walk runs until position becomes NO_POSITION, a plain adapter is
    // reached, or the next target is null.
    while(endEvent != RecyclerView.NO_POSITION && t != endTarget) {
      if(!(t instanceof WrapperAdapter)) {
        // A plain adapter ends the walk; this counts as failure only when a specific end target is
        // required.
        if(endTarget != null) endEvent = RecyclerView.NO_POSITION;
        break;
      }
      // Walk one step down the chain
      WrapperAdapter target = (WrapperAdapter)t;
      result.clear();
      target.unwrapPosition(result, endEvent);
      // Get the next info from the result
      endEvent = result.position;
      lastPayload = result.tag;
      // Attach the result to the chain when it's valid
      if(result.isValid()) {
        if(chain != null) chain.append(result);
      }
      t = result.adapter;
      if(t == null) break;
    }
    // The chain must end at the end target
    if(endTarget != null && t != endTarget) endEvent = RecyclerView.NO_POSITION;
    // The payload must agree
    if(expectedPayload != null && lastPayload != expectedPayload)
      endEvent = RecyclerView.NO_POSITION;
    // A failed walk never leaves a partial chain behind.
    if(endEvent == RecyclerView.NO_POSITION) {
      if(chain != null) chain.clear();
    }
    return endEvent;
  }
  
  /**
   * Walks indices from startIndex down to endIndex + 1, where the target of node i-1 combines node
   * i with the running action. Every target in that range must be a WrapperAdapter. For
   * example, with nodes 0..2, start 2 and end 0, the target of node 1 takes node 2, then the
   * target of node 0 takes node 1. When start equals end, action is returned unchanged.
   */
  public static int accumulateAction(AdapterPath chain,
                                     int startIndex,
                                     int endIndex,
                                     int action) {
    List<AdapterPathSegment> nodes = chain.segments();
    // Walk the chain backwards from the end
    int accumulatedAction = action;
    for(int i=startIndex;i>endIndex;i--) {
      WrapperAdapter c =
          (WrapperAdapter)nodes.get(i - 1).adapter;
      accumulatedAction = c.wrapPosition(nodes.get(i), accumulatedAction);
      // Break if result is -1
      if(accumulatedAction == RecyclerView.NO_POSITION) break;
    }
    return accumulatedAction;
  }

  /**
   * Accumulate {@link action} along {@link chain} from {@link startTarget}
   * (the last node if null) back to {@link endTarget} (the first node if
   * null). Returns -1 if a target is not in the chain or the end target comes
   * after the start target.
   */
  public static int resolveChainAction(AdapterPath chain,
                                       RecyclerView.Adapter startTarget,
                                       RecyclerView.Adapter endTarget,
                                       int action) {
    // Targets are matched by identity; if a target appears twice, its last index is used.
    List<AdapterPathSegment> nodes = chain.segments();
    int start = -1, end = -1;
    // With an empty chain, start becomes -1, so the result is NO_POSITION.
    if(startTarget == null) start = nodes.size() - 1;
    if(endTarget == null) end = 0;
    if(startTarget != null || endTarget != null) {
      for(int i=0,s=nodes.size();i<s;i++) {
        final AdapterPathSegment n = nodes.get(i);
        if(startTarget != null && n.adapter == startTarget) start = i;
        if(endTarget != null && n.adapter == endTarget) end = i;
      }
    }
    // We must find the valid start target in the list
    if(start == -1 || end == -1 || end > start)
      return RecyclerView.NO_POSITION;
    return accumulateAction(chain, start, end, action);
  }
}
