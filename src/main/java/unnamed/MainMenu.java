/*
 * Runs the main menu actions, keyed by item index: continue, new game, control-scheme chooser,
 * sound label, score upload, global score list, credits and exit. Submenus are anonymous Menu
 * subclasses attached with setChild, so the base Menu renders them in place of the item list until
 * they close. Before each blocking network call the code calls repaint and serviceRepaints, so the
 * connecting text is on screen while the request runs on the calling thread.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Menu{
	private final MainCanvas canvas;
	
	public MainMenu(MainCanvas mc, Game game, String[] items, Image image) {
		super(game, items,image);
		
		canvas = mc;
	}
	
	public void onSelect(int index) {
		
		switch (index) {
			case 0 : canvas.loadSavedGame(); 
				break;
			// A new game resets the score and starts from stage 1.
			case 1 : canvas.score = 0;
					 canvas.stage = 1;
					 canvas.loadStage(); 
				break;
			case 2 : {
				String[] items = { "N3650", "NGage", "Other" };
				Menu menu = new Menu(game, items) {
					public void selectPrevious() {
						super.selectPrevious(); refreshControls();
					}
					public void selectNext() {
						super.selectNext(); refreshControls(); 
					}
					
					// Clears and repaints first so the old picture disappears, then loads the one
					// named by selectedIndex, e.g. /control1.png; a load failure leaves it null
					// and nothing is drawn.
					public void refreshControls() {
						canvas.controlImage = null;
						canvas.repaint();
						canvas.serviceRepaints();
						
						try {
							canvas.controlImage = Image.createImage
									("/control" + selectedIndex +".png");
							
						} catch(Exception ex) {
							//ignore
						}
					}
					
					// Stores the highlighted scheme when the chooser closes, whichever item closed
					// it.
					public void close() {
						Options.setControlScheme(selectedIndex);
						super.close();
					}
					
					public void render(Graphics g) {
						super.render(g);
						if(canvas.controlImage != null)
							g.drawImage(canvas.controlImage, 0, scrollY + centerY, Graphics.TOP | Graphics.LEFT);
					}
				};
				menu.visibleHeight = 100;
				menu.normalColor = 0xfffc00;
				menu.highlightColor = 0xff6000;
				menu.textAnchor = Graphics.RIGHT | Graphics.TOP;
				menu.textOffsetX = canvas.width / 2 - 1;
				menu.scrollY = -canvas.height / 4;
				// The chooser opens with the current scheme highlighted.
				menu.selectedIndex = Options.controlScheme;
				
				setChild(menu);
			} break;
			// Relabels item 3 with the on/off text for the opposite of the current soundsOn value.
			case 3 :  items[3] = "Sounds: " + SoundManager.onOffLabel(!SoundManager.soundsOn); break;
			case 4 : {
				String[] items = { "Enter Name:" };
				Menu menu = new Menu(game, items) {
					public void onSelect(int index) {
						// While the name popup is shown, select uploads; once the popup is hidden,
						// the next select closes the menu.
						if(!popupVisible) {
							close(); return;
						}
						
						String result;
						this.items[0] = "Connecting to server...";
						canvas.repaint();
						canvas.serviceRepaints();
						
			            // Fields are semicolon-separated: a tag, the entered name, three blank
			            // fields and the score.
			            String rawdata = "solar;" + popup.getText() + ";" + " " + ";" + " " + ";" + " " + ";" + 
			                             canvas.score;
			                             
			            try {
			            	result = HttpClient.postText(
			            			"http://scores.example/app/HashServlet",
				                    "post;" + rawdata + ";YOUR_SECRET_KEY");
				            // Any reply other than this exact error text counts as success and
				            // sets the score back to 0.
				            if(!result.equals("Error in Connection")) {
				            	result = "Score (" + canvas.score + ") uploaded.";
				            	canvas.score = 0;
				            }
			            } catch(Exception ex) {
			            	result = "Unable to Connect. Please try again.";
			            }
						
						popupVisible = false;
						// A blank first row puts the result on the second line.
						this.items =  new String[] { "",  result };
						canvas.repaint();
						canvas.serviceRepaints();
					}
				};
				menu.popupVisible = true;		
				menu.normalColor = 0xfffc00;
				menu.highlightColor = 0xfffc00;
				
				// The band is one text line high plus 1, so drawBackground's dark strip covers
				// only the prompt.
				menu.visibleHeight = menu.smallFont.getHeight() + 1;
				
				setChild(menu);
			} break;
			case 5 : {
				String response = "";
				String[] message = { "Connecting to server..." };
				Menu scroll = new ScrollMenu(game, message, 100);
				
				setChild(scroll);
				// Forces the connecting message onto the screen before the blocking request
				// starts.
				canvas.repaint();
				canvas.serviceRepaints();
				
				try {
					response = HttpClient.postText("http://scores.example/app/GlobalHiScores","solar");
				}
				catch(Exception e) {
					response = "Unable to connect to server.  Please try again later.";
				}
				// The reply, or the error text, is wrapped to screen width and replaces the
				// message lines.
				scroll.items = new TextWrapper(response, game.width, scroll.smallFont).wrap();
				
				canvas.repaint();
				canvas.serviceRepaints();
				
				response = null;
				message = null;
				scroll = null;
			} break;
			case 6 : 
				String[] credits = { "SOLAR SKIRMISH", "", "Programming by: ", "Alex Rivera", "", "Graphics by: ", "Sam Torres", "Alex Rivera", "", "Copyright 2004", "Example Studio" };
				setChild(new ScrollMenu(game, credits, 100));
			 	credits = null;
			break;
			case 7 : canvas.midlet.quit(); 
				break;
		}
		
	}
}
