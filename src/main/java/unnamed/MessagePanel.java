/*
 * A scrolling pickup that shows either the next level label or the level-complete summary when the
 * player reaches it.
 */
package unnamed;

public class MessagePanel extends Pickup {

	public boolean showingText = true;
	public boolean levelDone = false;
	
	public MessagePanel(final PlayScreen sc, final int x, final int y, final int off, final char code) {
		super(sc, null, x, y, off, 4);
		setSize(484, 66);
		// 'h' shows its prompt without text, and 'j' ends the level and moves at scrollSpeed minus
		// 8.
		if(code == 'h') showingText = false;
		if(code == 'j') {
			levelDone = true;
			stepCount = owner.scrollSpeed - 8;
		}
	}
	
	public void activate() {
		
		String message;
		
		if(levelDone) {
			message = "Level Completed!";
			owner.countdown = 60;
		}
		else {
			// Each ordinary panel uses up one label, so panels must appear in the same order as
			// the labels.
			message = owner.labels[owner.labelIndex++];
		}
		owner.showPrompt(message, showingText, !levelDone);
		if(levelDone) {
			SoundBank.playSound(1, 1);
			String[] msg = new String[]{"Level Completed!", "",
										"Shield Bonus: " + (owner.player.shield * 80),
										"Armor Bonus: " + (owner.player.health * 50)};
			// The bonus is shield times 80 plus health times 50; shield 3 and health 2 add 340.
			owner.game.score += (owner.player.shield * 80) + 
					(owner.player.health * 50);
			((Menu)owner.child).items = msg;
			((Menu)owner.child).visibleHeight = ((Menu)owner.child).items.length*((Menu)owner.child).smallFont.getHeight();
			
		}
	}
	
	public void step() {
		super.step();
		// Moves against stepCount each step.
		moveVertical(-stepCount);
	}
	
}
