/*
 * Text element that rebuilds its children lazily. setText and the "styled" attribute only set
 * dirty, and the next getPreferredSize clears the children and refills them once. Plain text
 * becomes one TextItem per space-separated word; styled text is parsed as markup. All instances
 * share one static EdgeLayout.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.lcdui.Graphics;

public class TextArea extends TextElement {
   private boolean styled = false;
   private boolean dirty;
   private static final LayoutElement defaultStyle = new EdgeLayout(EdgeFlags.FILL_HEIGHT_TOP);
   private Dimension layoutCache;

   public TextArea() {
      super("textarea");
   }

   public final boolean setAttribute(String name, String value) {
      if("styled".equals(name)) {
         this.styled = BooleanUtil.parseBoolean(value);
         this.dirty = true;
         return true;
      } else {
         return super.setAttribute(name, value);
      }
   }

   public final TextElement setText(String text) {
      super.setText(text);
      this.dirty = true;
      return this;
   }

   public final LayoutElement getLayoutManager() {
      return defaultStyle;
   }

   public final Bounds getPreferredSize(int index) {
      if(this.dirty) {
         this.dirty = false;
         this.removeAllChildren();
         // Null or empty text leaves the area with no children.
         if(this.text != null && this.text.length() != 0) {
            if(!this.styled) {
               this.appendWords(this.text, 0);
            } else {
               // Wrapping the text in <t> and </t> gives the scanner a single enclosing element.
               // The bytes are encoded and decoded as UTF-8 on both sides.
               String markup = (new StringBuffer("<t>")).append(this.text).append("</t>").toString();

               try {
                  BaseScanner.scan(new ByteArrayInputStream(markup.getBytes("UTF-8")), "UTF-8", new RichTextParser(this));
               } catch (Exception ex) {
                  // markup that fails to parse is left out
               }
            }
         }
      }

      return super.getPreferredSize(index);
   }

   public final Dimension getGap() {
      if(this.layoutCache == null) {
         // The horizontal gap is the width of one space in the current font, cached until
         // setVisible clears it.
         this.layoutCache = new Dimension(this.getFont().charWidth(' '), 0);
      }

      return this.layoutCache;
   }

   protected final void paint(Graphics g) {
      g.getClipY();
      g.getClipHeight();
   }

   public final void setVisible(boolean visible) {
      this.layoutCache = null;
      super.setVisible(visible);
   }

   protected final void onChildAdded(BaseTag child, boolean flag) {
   }

   private void appendWords(String text, int fontStyle) {
      int start = 0;
      int space;

      // Splits only on the space character and skips empty pieces, so "a  b " yields the items "a"
      // and "b". After the last space indexOf returns -1, so the rest of the text is the final
      // piece and the loop ends.
      do {
         String word;
         if((space = text.indexOf(32, start)) == -1) {
            word = text.substring(start);
         } else {
            word = text.substring(start, space);
         }

         if(word.length() != 0) {
            TextItem item;
            (item = new TextItem()).setText(word);
            // Style 0 leaves the item's default style untouched.
            if(fontStyle != 0) {
               item.setFontStyle(fontStyle);
            }

            this.addChild(item);
         }

         start = space + 1;
      } while(space != -1);
   }

   static void appendWordsTo(TextArea area, String text, int fontStyle) {
      area.appendWords(text, fontStyle);
   }
}
