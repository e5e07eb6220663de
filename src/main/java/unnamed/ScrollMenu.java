/*
 * A menu whose lines scroll inside a clipped box. Each update moves scrollStep by scrollSpeed
 * until it reaches a limit, and the up and down keys change the speed while held. startClosing
 * makes the menu close itself after a countdown.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollMenu extends Menu {

    public int scrollSpeed = 2;
    public boolean active = true;
    public int closeTimer = -1;

    public ScrollMenu(Game game, String[] items, int boxHeight) {
        super(game, items);
        this.visibleHeight = boxHeight;
        normalColor = 0x9999FF;
        highlightColor = 0x9999FF;
        this.textAnchor = Graphics.TOP | Graphics.RIGHT;
        this.textOffsetX = game.width / 2 - 1;
        this.scrollY = -game.height / 4;
        this.scrollStep = visibleHeight / 2;

    }

    public void startClosing() {
        this.active = false;
        this.closeTimer = 40;
    }

    public void update() {
        //update scroll state
        if (this.scrollSpeed > 0 && this.visibleHeight < this.scrollStep + this.items.length * this.smallFont.getHeight()
                || this.scrollSpeed < 0 && this.scrollStep < 0) {
            this.scrollStep -= this.scrollSpeed;
        }

        // closeTimer is -1 when idle. After startClosing it counts down 40 updates, close runs on
        // the update that finds 0, and the timer then rests at -1, so close runs once.
        if (this.closeTimer == 0) {
            this.closeTimer--;
            this.close();
        }
        if (this.closeTimer > 0) {
            this.closeTimer--;
        }
    }

    public void selectPrevious() {
        this.scrollSpeed = -4;
    }

    public void selectNext() {
        this.scrollSpeed = 4;
    }

    /**
     * Releasing any key returns to the slow default speed.
     */
    public void onKeyReleased(int key) {
        this.scrollSpeed = 2;
    }

    public void drawItems(Graphics g) {
        //use the clipping region for drawing the scroll list
        g.setClip(0, this.scrollY + this.centerY, this.game.width, this.visibleHeight);
        super.drawItems(g);
    }
}
