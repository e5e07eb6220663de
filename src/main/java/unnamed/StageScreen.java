/*
 * The playing screen for a stage. It sets the HUD images from the shared image table and shows the
 * stage title when the stage appears. It also opens a pause menu with continue, sound toggle and
 * exit items. Both overlays are attached with setChild.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class StageScreen extends PlayScreen {

    public StageScreen(final Game game) {
        super(game);
        // Slots are positions in /images.txt, so changing that list's order changes these images.
        this.healthBarFill = Assets.images[5];
        this.barFrame = Assets.images[6];
        this.energyFill = Assets.images[7];
        this.ammoIcon = Assets.images[22];
        this.shipIcon = Assets.images[17];
        this.screenHeight = 207;

    }

    /**
     * Stops gameplay until Continue is chosen.
     */
    public void showMessage(final String title) {
        this.stopped = true;
        // onOffLabel is given the current value, so soundsOn is unchanged and only the label is
        // built.
        String[] items = new String[]{"Continue", new StringBuffer().append("Sounds: ").append(SoundManager.onOffLabel(SoundManager.soundsOn)).toString(), "Back to Main"};
        final Menu menu = new Menu(this.game, items, this.game.splashImage) {

            public void onSelect(int index) {
                switch (index) {
                    case 0:
                        StageScreen.this.stopped = false;
                        this.close();
                        break;
                    case 1:
                        // Toggles soundsOn through onOffLabel and relabels the item in place.
                        this.items[1] = new StringBuffer().append("Sounds: ").append(SoundManager.onOffLabel(!SoundManager.soundsOn)).toString();
                        break;
                    case 2:
                        this.close();
                        // Closes the menu and then its parent.
                        this.parent.close();
                }
            }
        };

        menu.title = title;
        menu.scrollY = -20;
        menu.textOffsetX = this.game.width / 2 - 2;
        // Decimal RGB values, 0xFFFF00 and 0xFF6000.
        menu.normalColor = 16776192;
        menu.highlightColor = 16736256;
        menu.textAnchor = Graphics.RIGHT | Graphics.TOP;
        this.setChild(menu);
    }

    /**
     * With wait false, play goes on and the prompt closes itself after 40 updates; with wait true,
     * play stops and the prompt stays open.
     */
    public synchronized void showPrompt(final String title, boolean autoClose, boolean wait) {
        this.stopped = wait;
        TextWrapper tw = new TextWrapper(title, this.screenWidth, Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        String[] items = tw.wrap();
        ScrollMenu menu = new ScrollMenu(this.game, items, 10);
        menu.scrollStep = 0;
        // The box height equals the text height and scrollStep starts at 0, so ScrollMenu's scroll
        // condition is false and the text stays still.
        menu.visibleHeight = items.length * menu.smallFont.getHeight();
        if (!this.stopped) {
            menu.startClosing();
        }
        this.setChild(menu);
    }

    public void onShow() {
        this.showPrompt(this.title, true, false);
        SoundBank.playSound(0, 0);
    }
}
