package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import actions.ActionChain;
import actions.ActionChainNode;
import actions.ActionChainResult;
import actions.ItemSwipeCallback;

public abstract class ActionChainUtils {
  /**
   * Returns the first node target, starting from the start adapter, that is an instance of
   * targetClass. Returns null if the chain does not resolve.
   */
  public static <T> T findTargetOfType(RecyclerView.Adapter start,
                                       Class<T> targetClass,
                                       int position) {
    ActionChain chain = new ActionChain();
    int endPos = walkActionChain(start, null, null, position, chain);
    // -1 means the walk failed and the chain was reset, so there is nothing to search.
    if(endPos == -1) return null;
    // Return the first target which matches the class
    for(ActionChainNode n : (List<ActionChainNode>)chain.getNodes()) {
      if(targetClass.isInstance(n.target))
        return targetClass.cast(n.target);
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
   * {@link event} will be passed to the {@link ItemSwipeCallback}s involved.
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
                                    ActionChain chain) {
    // Payloads are compared by identity and only when expectedPayload is non-null. The payload
    // checked is the one from the final step.
    ActionChainResult result = new ActionChainResult();
    // The reset comes before the null check, so a null start still leaves the chain empty.
    if(chain != null) chain.reset();
    if(start == null) return RecyclerView.NO_POSITION;

    int endEvent = event;
    RecyclerView.Adapter t = start;
    Object lastPayload = null;
    if(chain != null) chain.addNode(new ActionChainNode(t, null));
    // With no end target, the walk runs until position becomes NO_POSITION, a plain adapter is
    // reached, or the next target is null.
    while(endEvent != RecyclerView.NO_POSITION && t != endTarget) {
      if(!(t instanceof ItemSwipeCallback)) {
        // A plain adapter ends the walk; this counts as failure only when a specific end target is
        // required.
        if(endTarget != null) endEvent = RecyclerView.NO_POSITION;
        break;
      }
      // Walk one step down the chain
      ItemSwipeCallback target = (ItemSwipeCallback)t;
      result.reset();
      target.resolveNext(result, endEvent);
      // Get the next info from the result
      endEvent = result.nextPosition;
      lastPayload = result.nextPayload;
      // Attach the result to the chain when it's valid
      if(result.isValid()) {
        if(chain != null) chain.addResult(result);
      }
      t = result.nextTarget;
      if(t == null) break;
    }
    // The chain must end at the end target
    if(endTarget != null && t != endTarget) endEvent = RecyclerView.NO_POSITION;
    // The payload must agree
    if(expectedPayload != null && lastPayload != expectedPayload)
      endEvent = RecyclerView.NO_POSITION;
    // A failed walk never leaves a partial chain behind.
    if(endEvent == RecyclerView.NO_POSITION) {
      if(chain != null) chain.reset();
    }
    return endEvent;
  }
  
  /**
   * Walks indices from startIndex down to endIndex + 1, where the target of node i-1 combines node
   * i with the running action. Every target in that range must be an ItemSwipeCallback. For
   * example, with nodes 0..2, start 2 and end 0, the target of node 1 takes node 2, then the
   * target of node 0 takes node 1. When start equals end, action is returned unchanged.
   */
  public static int accumulateAction(ActionChain chain,
                                     int startIndex,
                                     int endIndex,
                                     int action) {
    List<ActionChainNode> nodes = chain.getNodes();
    // Walk the chain backwards from the end
    int accumulatedAction = action;
    for(int i=startIndex;i>endIndex;i--) {
      ItemSwipeCallback c =
          (ItemSwipeCallback)nodes.get(i - 1).target;
      accumulatedAction = c.accumulate(nodes.get(i), accumulatedAction);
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
  public static int resolveChainAction(ActionChain chain,
                                       RecyclerView.Adapter startTarget,
                                       RecyclerView.Adapter endTarget,
                                       int action) {
    // Targets are matched by identity; if a target appears twice, its last index is used.
    List<ActionChainNode> nodes = chain.getNodes();
    int start = -1, end = -1;
    // With an empty chain, start becomes -1, so the result is NO_POSITION.
    if(startTarget == null) start = nodes.size() - 1;
    if(endTarget == null) end = 0;
    if(startTarget != null || endTarget != null) {
      for(int i=0,s=nodes.size();i<s;i++) {
        final ActionChainNode n = nodes.get(i);
        if(startTarget != null && n.target == startTarget) start = i;
        if(endTarget != null && n.target == endTarget) end = i;
      }
    }
    // We must find the valid start target in the list
    if(start == -1 || end == -1 || end > start)
      return RecyclerView.NO_POSITION;
    return accumulateAction(chain, start, end, action);
  }
}
