/*
 * Base screen for lists of text items: it draws a background image or translucent strip, a title,
 * and the items with the selected one highlighted. Mapped key actions move the selection. When a
 * child screen is set, it is rendered and updated instead of the items. Closing a menu clears its
 * parent's child link so the parent shows again. An optional popup takes key input while it is
 * visible.
 */
package unnamed;

import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Menu extends Screen {
	
	public String title = "";
	public String[] items;
	public int selectedIndex = 0;
	public int normalColor = 0;
	public int highlightColor = 0xff0000;
	public int itemCount = 0;
	public int width, height;
	public int centerX, centerY;
	public int imageOffsetX, imageOffsetY;
	public int textOffsetX;
	public int scrollY;
	public int textAnchor = Graphics.HCENTER | Graphics.BASELINE;
	public Image image;
	public Font smallFont;
	public Font titleFont;
	public Popup popup;
	public boolean popupVisible = false;
	/**
	 * -1 means unbounded: every item is drawn and no strip is filled; otherwise this is the band
	 * height in pixels starting at scrollY + centerY.
	 */
	public int visibleHeight = -1;
	/**
	 * Added to scrollY only for the duration of drawItems, so text shifts while the band stays
	 * put.
	 */
	public int scrollStep = 0;
	
	public Menu(Game game, String[] items) {
		smallFont = Font.getFont
				(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		titleFont= Font.getFont
				(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				 Font.SIZE_MEDIUM);
		 
		 this.game = game;
		 this.items = items;
		 width = this.game.width;
		 height = this.game.height;
		 centerX = width / 2;
		 centerY = height / 2;
		 
		 // The popup starts five digit-widths left of centre, at mid-height.
		 popup = new Popup(centerX - (5 * smallFont.stringWidth("0")),
							centerY,16 / 2,smallFont, false);
	}
	
	public Menu(Game game, String[] items, Image image) {
		this(game, items);
		this.image = image;
	}
	
	public void render(Graphics g) {
		drawBackground(g);
			if(child != null) {
				child.render(g);
			} else {
				drawItems(g);	
			}
			
	}
	
	public void drawBackground(Graphics g) {
		if(image != null) {
			g.drawImage(image,centerX + imageOffsetX, centerY + imageOffsetY, Graphics.HCENTER | Graphics.VCENTER);
		}else if(visibleHeight != -1) {
			// Alpha 0xCC makes the full-width strip over the band partly transparent.
			DirectUtils.getDirectGraphics(g).fillPolygon (new int[] {0, game.width, game.width, 0}, 0, new int[] {scrollY + centerY,  scrollY + centerY, scrollY + centerY + visibleHeight,scrollY + centerY + visibleHeight}, 0, 4, 0xCC333333);
		}
	}
	
	public synchronized void drawItems(Graphics g) {
		int startY = scrollY + centerY;
		int endY = startY + visibleHeight;
		// The band bounds are taken before the step is added, so only the text moves.
		scrollY += scrollStep;
		
		g.setColor(normalColor);
		g.setFont(titleFont);
		g.drawString(title, centerX + textOffsetX, centerY + scrollY - (3 * titleFont.getHeight() / 2), textAnchor);
		g.setFont(smallFont);
		
		if(popupVisible)
			popup.draw(g);
		
		// Example: font height 12 and band 100 with scrollStep 0 gives rows starting at start+12i,
		// so items 0 to 8 overlap the band and are drawn.
		for(int i = 0; i < items.length; i++) {
			if(i == selectedIndex) {
				g.setColor(highlightColor);
			}
			
			// only items inside the visible band are drawn when a height is set
			if(visibleHeight == -1 
					|| (centerY + scrollY + ((i + 1) * smallFont.getHeight()) > startY
					&& centerY + scrollY + (i * smallFont.getHeight()) < endY))
				g.drawString(items[i],centerX + textOffsetX, centerY + scrollY + (i * smallFont.getHeight()), textAnchor);
			
			g.setColor(normalColor) ;
		}
		// Undoes the step so scrollY is unchanged between frames.
		scrollY -= scrollStep;
	}
	
	/**
	 * Wraps around: with 3 items, previous from 0 goes to 2.
	 */
	public void selectPrevious() {
		if(selectedIndex > 0)
			selectedIndex--;
		else
			selectedIndex = items.length - 1;
	}

	/**
	 * Wraps around: with 3 items, next from 2 goes to 0.
	 */
	public void selectNext() {
		if(selectedIndex < items.length - 1)
			selectedIndex++;
		else 
			selectedIndex = 0;
	}
	
	/**
	 * Removes all images and strings to free up memory.
	 */
	public void release() {
		for(int i = 0; i < itemCount; i++) {
			items[i] = null;
		}
	
		image = null;
		smallFont = null;
		titleFont = null;
		title = null;
	}
	
	public void update() {
		if(child != null) {
			child.update();
		}
	}
	
	/**
	 * A menu without a parent ignores close; otherwise it unpauses a PlayScreen parent, releases
	 * its own fonts, image and title, and detaches.
	 */
	public void close() {
		if(parent == null) 
			return;
		
		if (parent instanceof PlayScreen)
			((PlayScreen)parent).stopped = false;
		
		release();
		parent.child = null;
	}
	
	public void onKeyPressed(int key) {
		int keyCode = key;
		int key2 = Options.keyToAction(key);
		
		// actions 11 and 6 select (6 only without text input), 7 and 8 move the selection
        if(key2 == 11 || 
        		( key2 == 6 && !popupVisible ) )
        	onSelect(selectedIndex);
        
        // While the popup is visible, keys go to it instead of moving the selection.
        if(popupVisible) {
        	popup.onKeyPressed(keyCode);
        } else {
        	if(key2 == 7) {
	        	selectPrevious();
	        } else if(key2 == 8) {
	        	selectNext();
	        }
        }
	}
	
	public void onKeyReleased(int key) {
	
	}
	
	/**
	 * By default selecting any item just closes; subclasses override this to act on the index.
	 */
	public void onSelect(int index) {
		close();
	}
}
