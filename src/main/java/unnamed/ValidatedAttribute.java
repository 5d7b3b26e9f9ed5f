/*
 * Attribute value check bound to a BaseTag owner. validate builds the value from either a text
 * template or a single context name, and throws IllegalArgumentException with the expression when
 * owner.checkValue rejects it. A template has its @{key} placeholders resolved against the owner's
 * context before a conversion call. With no context, or with neither a template nor exactly one
 * name, nothing is checked. Instances link into chains through the TreeNode accessors.
 */
package unnamed;

public class ValidatedAttribute implements TreeNode {

    
    private String expression;
    private String[] argNames;
    private String template;
    private ValidatedAttribute previous;
    public ValidatedAttribute next;
    private BaseTag owner;

   
    private ValidatedAttribute(BaseTag owner,
                     String expression,
                     String[] argNames,
                     String template,
                     byte marker)
                     {
    	this.owner = owner;
    	this.expression = expression;
    	this.argNames = argNames;
    	this.template = template;
    	}
    
    public ValidatedAttribute()
    {}
    
    /**
     * getParent and setParent use the next field, while getNext and setNext use the previous
     * field.
     */
    public final TreeNode getParent() {
        return next;
    }

    public final TreeNode getNext() {
        return previous;
    }

    public final void setParent(TreeNode node) {
        next = (ValidatedAttribute) node;
    }

    public final void setNext(TreeNode node) {
        previous = (ValidatedAttribute) node;
    }

    protected final void validate() {
        if (BaseTag.getContext(owner) !=null) {
            if (template != null) {
                if (!owner.checkValue(expression, org.kalmeo.kuix.core.e.b_2(resolveText(template))))  {
                    throw new IllegalArgumentException(expression);
                }
            } 
            else if (argNames != null && 
            		argNames.length == 1) {
                if (!owner.checkValue(expression,BaseTag.getContext(owner).lookup(argNames[0]))) {
                    throw new IllegalArgumentException(expression);
                }
            }
        }
    }

    // Replaces @{key} and @{key|default} placeholders with their looked-up text.
    private String resolveText(String text) {
    	String result = text;
    	
        // Handles the first placeholder, then recurses on the text after its }, so each
        // placeholder is replaced once. Example: "Hi @{user|guest}!" with no context value for
        // user gives "Hi guest!".
        int start = result.indexOf("@{");
        if (start != -1)
        	{
            int end = result.indexOf("}", start);
            // Without a closing } the text is returned unchanged from @{ on.
            if (end != -1)
            	{
                StringBuffer buffer = new StringBuffer(result.substring(0, start));
                String key = result.substring(start + 2, end);
                String value = null;
                // Splits at the first |; the default is everything after it.
                int separator = key.indexOf("|");
                if (separator != -1)
                	{
                    if (BaseTag.getContext(owner) != null) 
                    {
                        value = BaseTag.getContext(owner).lookupString(key.substring(0, separator));
                    }
                     if (value == null)
                    	 {
                         value = key.substring(separator + 1);
                    	 }
                	}
                else
                	{
                    if (BaseTag.getContext(owner) != null)
                    	{
                        value = BaseTag.getContext(owner).lookupString(key);
                    	}
                	}
                // A key with no default and no looked-up value is dropped, leaving nothing in its
                // place.
                if (value != null)
                	{
                    buffer.append(value);
                	}
                result = buffer.append(resolveText(result.substring(end + 1))).toString();
            	}
        	}
        return result;
    }

    
	ValidatedAttribute(BaseTag owner, String expression, String[] argNames, String template) {
		this(owner, expression, argNames, template, ((byte) 0));
	}
	
	static String getExpression(ValidatedAttribute attribute)
		{
		return attribute.expression;
		}






	
}
