/*
 * Keeps a list of filter frames under framesLock and, in canHandle, asks them whether any frame
 * refuses an object. addFrame adds a filter at most once, applyPendingChanges clears the list, and
 * removal is deferred while a canHandle pass is running. All three lock framesLock, so lockDepth
 * is nonzero only when a filter's accepts, called from canHandle on the same thread, re-enters
 * this object.
 */
package unnamed;

public final class FramesHandler {
	
	private final LinkedItemList frames = new LinkedItemList();
	private int lockDepth = 0;
	private int pendingChanges = 0;
	private final Object framesLock = new Object();
	
	/**
	 * Frames marked visited count as gone, so a filter awaiting removal can be added again.
	 */
	private ChainedNode findFrame(Filter filter) {
		synchronized (framesLock) {
			for (ChainedNode node = (ChainedNode)frames.getFirst(); node != null; node = ChainedNode.previousOf(node)) {
				if (ChainedNode.ownerOf(node) == filter && !ChainedNode.isVisited(node)) {
					return node;
				}
			}
		}
		return null;
	}
	
	public final boolean addFrame(Filter filter) {
		synchronized (framesLock) {
			if (findFrame(filter) == null) {
				ChainedNode node = new ChainedNode(this, filter);
				frames.append(node);
				filter.reset();
				return true;
			}
			return false;
		}
	}
	
	public final void applyPendingChanges() {
		ChainedNode next;
		synchronized (framesLock) {
			for (ChainedNode node = (ChainedNode)frames.getLast(); node != null; node = next) {
				next = ChainedNode.nextOf(node);
				
				// while frames are being iterated, only mark them for later removal
				if (lockDepth == 0) {
					frames.remove(node);
				}
				else {
					ChainedNode.markVisited(node, true);
					++pendingChanges;
				}
				
			}
		}
	}
	
	public final boolean canHandle(Object o, Object[] args) {
		ChainedNode next;
		boolean result = false;
		
		synchronized (framesLock) {
			lockDepth++;
			for (ChainedNode node = (ChainedNode)frames.getLast(); node != null; node = next) {
				next = ChainedNode.nextOf(node);
				// Returns true on the first live frame whose filter does not accept o; frames
				// marked during the pass are skipped.
				if (ChainedNode.isVisited(node) != true && !ChainedNode.ownerOf(node).accepts(o)) {
					result = true;
					break;
				}
			}
			
			lockDepth--;
			// Only the outermost pass sweeps marked frames, so nested passes never remove nodes
			// that another pass is walking.
			if (lockDepth == 0 && pendingChanges != 0) {
				for (ChainedNode node = (ChainedNode)frames.getFirst(); node != null; ) {
					if (ChainedNode.isVisited(node)) {
						next = ChainedNode.previousOf(node);
						frames.remove(node);
						node = next;
						continue;
					}
					node = ChainedNode.previousOf(node);
				}
				pendingChanges = 0;
			}
			
		}
		
		return result;
	}
	
	public final String toString() {
		
		StringBuffer sb = new StringBuffer("framesHandler :");
		String name;
		
		for (ChainedNode node = (ChainedNode)frames.getLast(); node != null; node = ChainedNode.nextOf(node)) {
			name = ChainedNode.ownerOf(node).getClass().getName();
			sb.append("\n > ").append(name.substring(name.lastIndexOf('.') + 1));
		}
		
		return sb.toString();
	}
	
}
