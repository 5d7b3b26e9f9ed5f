/*
 * Keeps at most one selected RadioButton among its children. The "value" attribute picks the first
 * child button whose value matches. When none matches yet, it remembers the value so that a
 * matching button added later through addChild is selected on arrival. addChild also selects a
 * button that is already checked. select is the one place that swaps checked states and fires the
 * onchange script.
 */
package unnamed;

public class RadioGroup extends ItemList {
   private RadioButton selected;
   private String onChangeScript;
   private String pendingValue;

   public RadioGroup() {
      this("radiogroup");
   }

   public RadioGroup(String tag) {
      super(tag);
      this.selected = null;
   }

   public final boolean setAttribute(String name, String value) {
      if("value".equals(name)) {
         if(value != null) {
            for(BaseTag child = this.getFirstChild(); child != null; child = child.nextSibling) {
               if(child instanceof RadioButton) {
                  RadioButton button = (RadioButton)child;
                  if(value.equals(button.getValue())) {
                     this.select(button, false);
                     return true;
                  }
               }
            }
         }

         // select clears pendingValue, so the value must be stored after this call. A null value
         // leaves nothing pending.
         this.select(null, false);
         this.pendingValue = value;
         return true;
      } else if("onchange".equals(name)) {
         onChangeScript = value;
         return true;
      } else {
         return super.setAttribute(name, value);
      }
   }

   public final Object getAttribute(String name) {
      if("value".equals(name)) {
         return this.selected != null?this.selected.getValue():null;
      } else if("selectedradiobutton".equals(name)) {
         return this.selected;
      } else {
         return super.getAttribute(name);
      }
   }

   public void select(RadioButton button, boolean notify) {
      // A button that belongs to another group is ignored outright, and the current selection and
      // any pending value stay untouched.
      if(button != null && button.group != this) {
         return;
      }

      this.pendingValue = null;
      if(this.selected != button) {
         if(this.selected != null) {
            this.selected.setSelected(false, false);
         }

         this.selected = button;
         if(button != null) {
            button.setSelected(true, false);
         }

         // The script runs only when notify is true and the selection really changed, so selecting
         // the current button again fires nothing.
         if(notify && this.onChangeScript != null) {
            org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onChangeScript, this));
         }
      }

   }

   public final BaseTag addChild(BaseTag child) {
      super.addChild(child);
      if(child instanceof RadioButton) {
         this.checkSelection((RadioButton)child);
      }

      return this;
   }

   public final void reset() {
      this.selected = null;
      this.pendingValue = null;
      super.resetList();
   }

   protected final void checkSelection(RadioButton button) {
      if(button != null && button.group == this && (button.isChecked() || this.pendingValue != null && this.pendingValue.equals(button.getValue()))) {
         this.select(button, false);
      }

   }

   protected final void onChildRemoved(BaseTag child) {
      if(child == this.selected) {
         // Removing the selected button clears the selection first, so "value" no longer reports
         // the removed button.
         this.select(null, false);
      }

      super.onChildRemoved(child);
   }
}
