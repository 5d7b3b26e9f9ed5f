/*
 * Adds focus and enabled state to a BaseTag. A widget can take focus only while both enabledFlag
 * and visibleFlag are true, and it asks for focus through the focus manager from getFocusManager.
 * Key codes 30 and 31 set or clear focusedFlag and run the onfocus or onlostfocus script.
 * Disabling it, hiding it, making it unfocusable or detaching it all call releaseFocus. A focus
 * request made before any focus manager exists is remembered and replayed once by onAttach.
 */
package unnamed;

public class FocusableWidget extends BaseTag {
   /**
    * Returned as is by getStateNames; hasState answers each of these names.
    */
   private static String[] stateNames = new String[]{"hover", "disabled"};
   /**
    * Holds the value given to setFocusable, and in this class only isFocusable reads it.
    */
   protected boolean visibleFlag = true;
   private boolean focusedFlag = false;
   private String onFocusScript;
   private String onLostFocusScript;
   protected boolean enabledFlag = true;
   /**
    * Set when requestFocus finds no focus manager; onAttach replays the request and then clears
    * it.
    */
   private boolean pendingFocus = false;

   public FocusableWidget() {
   }

   public FocusableWidget(String id) {
      super(id);
   }

   /**
    * Handles the five focus-related keys and returns true for each; any other key goes to BaseTag.
    * "focused" can only request focus: a false value is accepted but changes nothing.
    */
   public boolean setAttribute(String key, String val) {
      if ("onfocus".equals(key)) {
         this.onFocusScript = val;
         return true;
      } else if ("onlostfocus".equals(key)) {
         this.onLostFocusScript = val;
         return true;
      } else if ("enabled".equals(key)) {
         this.setEnabledFlag(BooleanUtil.parseBoolean(val));
         return true;
      } else if ("focusable".equals(key)) {
         this.setFocusable(BooleanUtil.parseBoolean(val));
         return true;
      } else if ("focused".equals(key)) {
         if (BooleanUtil.parseBoolean(val)) {
            this.requestFocus();
         }

         return true;
      } else {
         return super.setAttribute(key, val);
      }
   }

   public Object getAttribute(String name) {
      if ("focused".equals(name)) {
         return BooleanUtil.booleanToString(this.focusedFlag);
      } else {
         return super.getAttribute(name);
      }
   }

   public final void setFocusable(boolean focusable) {
      this.visibleFlag = focusable;
      if (!focusable) {
         this.releaseFocus();
      }

   }

   public boolean isFocusable() {
      return this.enabledFlag && this.visibleFlag;
   }

   public final boolean isFocusedFlag() {
      return this.focusedFlag;
   }

   public final boolean isEnabledFlag() {
      return this.enabledFlag;
   }

   public final void setEnabledFlag(boolean enabled) {
      // A redraw is requested on every call, even when the value is unchanged, because
      // hasState("disabled") depends on this flag.
      this.enabledFlag = enabled;
      this.invalidate();
      if (!enabled) {
         this.releaseFocus();
      }

   }

   public void setVisible(boolean visible) {
      if (!visible) {
         this.releaseFocus();
      }

      super.setVisible(visible);
   }

   public final String[] getStateNames() {
      return stateNames;
   }

   /**
    * "hover" follows focus, not pointer position: it is true exactly while focusedFlag is set.
    */
   public boolean hasState(String name) {
      if ("hover".equals(name)) {
         return this.focusedFlag;
      } else if ("disabled".equals(name)) {
         return !this.enabledFlag;
      } else {
         return false;
      }
   }

   /**
    * Does nothing unless this widget holds the focus flag. It calls setFocused(true, null). If the
    * manager still reports this widget as focused, it calls setFocused(false, null). Only if the
    * widget is still focused after both calls does it clear the focus target.
    */
   private void releaseFocus() {
      if (this.focusedFlag) {
         BaseScanner focusMgr = this.getFocusManager();
         if (focusMgr != null) {
            focusMgr.setFocused(true, null);
            if (focusMgr.getFocused() == this) {
               focusMgr.setFocused(false, null);
               if (focusMgr.getFocused() == this) {
                  focusMgr.setFocusTarget(null);
               }

               return;
            }
         }
      }

   }

   protected void onDetach() {
      this.releaseFocus();
      super.onDetach();
   }

   public final void requestFocus() {
      // Requests made while disabled or unfocusable are dropped, not deferred.
      if (this.isFocusable()) {
         BaseScanner focusMgr = this.getFocusManager();
         if (focusMgr != null) {
            // Any enclosing scroll pane first scrolls this widget into view, then the focus target
            // moves to it.
            ScrollPane scrollPane = BaseScanner.findScrollPane(this);
            if (scrollPane != null) {
               scrollPane.scrollToChild(this, false);
            }

            focusMgr.setFocusTarget(this);
            return;
         }

         // no focus manager yet: focus once attached
         this.pendingFocus = true;
      }

   }

   /**
    * Code 30 marks the widget focused and code 31 unfocused. Both request a redraw, run the
    * matching script if one was set, and consume the event; other codes go to BaseTag.
    */
   public final boolean onKeyEvent(byte keyEvent) {
      switch(keyEvent) {
      case 30:
         this.focusedFlag = true;
         this.invalidate();
         if (this.onFocusScript != null) {
            org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onFocusScript, this));
         }

         return true;
      case 31:
         this.focusedFlag = false;
         this.invalidate();
         if (this.onLostFocusScript != null) {
            org.kalmeo.kuix.core.e.a(org.kalmeo.kuix.core.e.a(this.onLostFocusScript, this));
         }

         return true;
      default:
         return super.onKeyEvent(keyEvent);
      }
   }

   public boolean onPointerEvent(byte eventType, int pointerX, int pointerY) {
      // Only event type 21 on a focusable widget is consumed here, and it moves focus to this
      // widget.
      if (this.isFocusable() && eventType == 21) {
         this.requestFocus();
         return true;
      } else {
         return super.onPointerEvent(eventType, pointerX, pointerY);
      }
   }

   protected void onAttach(BaseTag parent) {
      // The flag is cleared after the retry, so if there is still no manager, the request is not
      // kept for a later attach.
      if (this.pendingFocus) {
         this.requestFocus();
         this.pendingFocus = false;
      }

   }
}
