/*
 * Top-level game canvas: it builds the main menu after the splash, loads stage screens through the
 * level factory, and draws a corner triangle and the score over each frame. When a game ends it
 * returns to the menu with a scrolling message. If the stored control option still reads -1 after
 * loading, it opens the control-scheme chooser at once.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Game {
	
	public MainCanvas(int width, int height) {
		super(width, height);

		setLevelFactory(new LevelFactory(this));

	}

	public void loadStageFile(String fileName) {
		
			screen = loadLevel(new StageScreen(this),fileName);
		
	}
	
	public void onSplashDone() {
		String[] items = {"Continue", "Start Game", "Controls",
						  "Sounds: " + SoundManager.onOffLabel(SoundManager.soundsOn),
						  "Upload High Score", "View High Scores", "Credits", "Exit" };
		// The menu is both the screen and the owner of child submenus opened from it.
		Menu menu = new MainMenu(this, this, items, splashImage);
		menu.scrollY = -40;
		menu.textOffsetX = width / 2 - 2;
		menu.normalColor = 0xfffc00;
		menu.highlightColor = 0xff6000;
		menu.textAnchor = Graphics.RIGHT | Graphics.TOP;
		
		screen = menu;
		
		
		OptionsRecord rec = new OptionsRecord(this, -1);
		RecordStoreManager rm = RecordStoreManager.getInstance();
		try {
			rm.load("Option", rec);
			
			// -1 is the value the record was built with, so it still holds -1 when nothing was
			// read.
			if(rec.option == -1) {
				Options.setControlScheme(0);
				try {
					controlImage = Image.createImage("/control0.png");
				} catch(Exception e) {
					//ignore
				}
				// Index 2 opens the control-scheme submenu so the player picks a scheme before
				// playing.
				menu.onSelect(2);
				
			}
		} catch (Exception e) {
			//ignore
		}
		
		rec = null;
		rm = null;
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		// The points are (w-5,h-15), (w-10,h-5) and (w-15,h-15), which form a small
		// downward-pointing triangle in the bottom-right corner.
		int x[] = new int[] {width - 5, width - 5 - 5, width - 5 - 5 - 5};
		int y[] = new int[] {height - 5 - 5 - 5, height - 5, height - 5 - 5 - 5};
		
		
		DirectGraphics dg = DirectUtils.getDirectGraphics(g);
		// The colours are ARGB with full alpha: a filled body with a darker outline.
		dg.fillPolygon(x, 0, y, 0, 3, 0xFF00FCFF);
		dg.drawPolygon(x, 0, y, 0, 3, 0xFF0060FF);
		g.setColor(0x00FCFF);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// The score sits just left of the triangle and is drawn only when non-zero.
		if(score != 0)
			g.drawString(Integer.toString(score), width - 20, height - 5, Graphics.RIGHT | Graphics.BASELINE);
	}
	
	
	public void endGame(boolean completed) {
		String[] completeMessage = {"Congratulations!", "You've finished the game!", "", "", "SOLAR SKIRMISH", "", "Programming by: ", "Alex Rivera", "", "Graphics by: ", "Sam Torres", "Alex Rivera", "", "Copyright 2004", "Example Studio"};
		String[] gameOver = { "Game Over" };
		
		String[] message = completed ? completeMessage : gameOver;
		
		// Rebuilds the main menu as the current screen, then layers the message over it as a
		// child.
		onSplashDone();
		screen.setChild(new ScrollMenu(this, message, 100));
	}
	
	public Image controlImage;
}
