/*
 * Plain mutable holder for a contact's id, display name, type and default flag.
 */
package unnamed;

public final class ContactInfo {

	public ContactInfo()
		{
		}
	
    public String id;
    public String displayName;
    public String type;
    public boolean isDefault;

    
}
