/*
 * Container tag that lays out its children with StackLayout and keeps the Anchor it was built for
 * in step with them. Each added child's focus scanner is registered with the anchor, and a removed
 * child's scanner is unregistered; children without a scanner are skipped.
 */
package unnamed;

final class BindingAdapter extends BaseTag {

    private final Anchor listener;

    public BindingAdapter(Anchor listener)
    		{
    	this.listener = listener;
    	this.containerOwner = listener;
    		}
  
	public final LayoutElement getLayoutManager()
		{
		return StackLayout.INSTANCE;
		}
	
    public final Anchor getListener() {
        return listener;
    }

    protected final void onChildAdded(BaseTag child) {
        
        
        BaseScanner scanner = child.getFocusManager();
       if (scanner != null)
    	   {
    		this.listener.addScanner(scanner);
    	   }
    }

    protected final void onChildRemoved(BaseTag child) {
        BaseScanner scanner = child.getFocusManager();
        if (scanner != null)
        {
        	listener.removeScanner(scanner);
        }
    }

  
}
