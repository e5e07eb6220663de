/*
 * Runs the game on its own thread as a full-screen canvas. Each loop pass counts down a splash
 * timer, updates and repaints the active screen, then sleeps. When the timer runs out, the
 * subclass's onSplashDone continues start-up. loadStage and loadSavedGame build a PlayScreen from
 * a line- and tab-based stage file through loadLevel. loadLevel reads the name, tileset and map
 * rows, hands each map character to the level builder, carries the player over from the previous
 * level and writes a "Continue" checkpoint. Key events and painting go to whichever screen is
 * active.
 */
package unnamed;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import thesis.game.GameMIDlet;

/**
 * Handles the application, Canvas object and acts as main container for the game
 * loop and framerate control.
 */
public abstract class Game extends FullCanvas implements Runnable {

    /* Link to parent MIDlet object */
    public GameMIDlet midlet;
    /* Active screen */
    public Screen screen;
    //link to the level-building module
    public LevelBuilder levelFactory;
    public PlayScreen level = null;
    public Image splashImage;
    /**
     * Counts down one per loop pass. The first pass takes it to 15 and loads the splash, 0
     * triggers onSplashDone, and it then rests at -1, which turns on the "Loading..." text.
     */
    private int splashTimer = 16;
    /**
     * Milliseconds the loop sleeps after each frame, on top of the time the frame itself took.
     */
    private int frameDelay = 60;
    public int width, height;
    private Thread loopThread;
    /**
     * Volatile so the loop thread sees shutdown's write made from another thread.
     */
    private volatile boolean running;
    public Font font;
    public int textColor;
    public int backgroundColor = 0x000000;
    public boolean enabled = true;
    public int score = 0;
    public int stage = 0;

    public Game(int width, int height) {
        this.width = width;
        this.height = height;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
        textColor = 0xffffff;
        // Start the game loop
        running = true;
        loopThread = new Thread(this);
        loopThread.start();
    }

    /**
     * Clearing running ends the loop after its current pass; the thread is not waited for.
     */
    public void shutdown() {
        // Stop game loop
        running = false;
        // Release all references
        screen = null;
        levelFactory = null;
        splashImage = null;
        loopThread = null;
    }

    /**
     * set the levelFactory to use for constructing levels
     * @param lb
     */
    public void setLevelFactory(LevelBuilder lb) {
        this.levelFactory = lb;
    }

    /* Canvas paint method */
    public void paint(Graphics g) {
        // Update background color (for the splash screen)
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        // An active screen hides the splash; the splash image is drawn only while no screen is
        // set.
        if (screen != null) {
            // Render the current screen
            screen.render(g);

        } else if (splashImage != null) {
            g.drawImage(splashImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(textColor);
            if (splashTimer < 0) {
                g.drawString("Loading...", width / 2, height / 2, Graphics.BASELINE | Graphics.HCENTER);
            }
        }
        // Resets the clip to the whole game area, since screens such as ScrollMenu narrow it while
        // drawing.
        g.setClip(0, 0, width, height);
    }

    /**
     * Key events are dropped while no screen is active.
     */
    public void keyPressed(int keyCode) {
        if (screen != null) {
            screen.keyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (screen != null) {
            screen.keyReleased(keyCode);
        }
    }

    /* Game & animation loop */
    public void run() {
        while (running) {
            // Decrease splash screen timer
            if (splashTimer >= 0) {
                splashTimer--;
            }
            // First load the splash
            if (splashTimer == 15) {
                backgroundColor = 0x000000;
                try {
                    // A missing image leaves splashImage null, and paint then draws only the
                    // background.
                    splashImage = Image.createImage("/blueswirl_logo.png");
                } catch (Exception ex) {
                }
                repaint();
                // serviceRepaints waits until paint has run, so the splash is on screen before the
                // loop goes on.
                serviceRepaints();
            }
            // Now we can load resources
            if (splashTimer == 0) {
                // Cleared first, so a failed load of the front image leaves no splash rather than
                // the old one.
                splashImage = null;
                try {
                    splashImage = Image.createImage("/front.png");
                } catch (Exception ex) {
                }

                // Continues the initialization in class-specific code
                onSplashDone();
            }
            // Update active screen
            try {
                // An exception from update or paint is printed, and the loop keeps running.
                if (screen != null) {
                    screen.update();
                }
                repaint();
                serviceRepaints();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Delay next frame
            try {
                Thread.sleep(frameDelay);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Replaces the current screen with the stage numbered by stage. The old screen is released,
     * and one frame is painted with no screen, which takes paint's splash path. Images are loaded
     * once, and stage 3, for example, reads "stage3.txt".
     */
    public void loadStage() {

        //release the old screen
        if (this.screen != null) {
            this.screen.release();
        }
        this.screen = null;

        //force garbage collection
        System.gc();
        repaint();
        serviceRepaints();


        // The image table is shared by all stages and is loaded only on the first call.
        if (Assets.images == null) {
            Assets.loadImages();
        }
        String fileName = new StringBuffer().append("stage").append(stage).append(".txt").toString();

        this.loadStageFile(fileName);
        if (level != null) {
            level.onShow();
        } else {
            // Reached when the stage file is missing; endGame is empty in this class.
            endGame(true);
        }
    }

    public void loadStageFile(String fileName) {
        // loadLevel returns null when the file is missing, so screen is left null in that case.
        this.screen = loadLevel(new PlayScreen(this), fileName);
    }

    /**
     * Builds a level from a resource file in several passes over its lines and returns it. When
     * the file cannot be read, it clears the level field and returns null instead. Sounds are
     * muted while the map is placed and restored at the end. The file must hold a MAP START
     * section with at least one row, since the column count divides by the row count.
     */
    public synchronized PlayScreen loadLevel(final PlayScreen level, String file) {
        byte[] bytes = ResourceReader.readResource(new StringBuffer().append("/").append(file).toString());
        if (bytes == null) {
            this.level = null;
            return null;
        } else {
            boolean oldSounds = SoundManager.soundsOn;
            SoundManager.soundsOn = false;
            ThemeImages map = null;
            // Title used when the file has no NAME line; a later NAME line replaces an earlier
            // one.
            String levelName = "Checkpoint";

            try {
                // Labels come from a companion resource, e.g. "/MSGstage3.txt", one per line. When
                // it is missing, the exception is ignored and labels keep their previous value.
                byte[] msgbytes = ResourceReader.readResource(new StringBuffer().append("/MSG").append(file).toString());
                String contents = new String(msgbytes);
                Tokenizer masterTokenizer = new Tokenizer(contents, "\n");
                String token2;
                int i = 0;
                level.labels = new String[masterTokenizer.countTokens()];
                while (masterTokenizer.hasMoreTokens()) {
                    token2 = masterTokenizer.nextToken();
                    level.labels[i] = token2;
                    i++;
                }
            } catch (Exception exc) {
            }

            bytes = ResourceReader.readResource(new StringBuffer().append("/").append(file).toString());
            String contents = new String(bytes);
            Tokenizer masterTokenizer = new Tokenizer(contents, "\n");

            while (masterTokenizer.hasMoreTokens()) {
                final String token = masterTokenizer.nextToken();
                // Each line is split on tabs and its first field is taken as the keyword; lines
                // with other keywords are skipped in this pass.
                Tokenizer slaveTokenizer = new Tokenizer(token, "\t");
                final String type = slaveTokenizer.nextToken().trim();
                if (type.equals("NAME")) {
                    levelName = slaveTokenizer.nextToken().trim();
                } else if (type.equals("TILESET")) {
                    // map stays null when no TILESET line is present.
                    map = new ThemeImages(slaveTokenizer.nextToken().trim());
                }
            }
            level.map = map;
            level.title = levelName;
            int dataSize = 0;
            int numRows = 0;

            //First count the tiles and rows of the map
            masterTokenizer = new Tokenizer(contents, "\n");
            while (masterTokenizer.hasMoreTokens()) {
                final String token = masterTokenizer.nextToken().trim();
                if (token.equals("MAP START")) {
                    String line = masterTokenizer.nextToken().trim();
                    while (!line.equals("MAP END")) {

                        for (int x = 0; x < line.length(); x++) {
                            dataSize++;
                        }
                        line = masterTokenizer.nextToken().trim();
                        ++numRows;
                    }
                }
            }
            // Cells are counted from trimmed row lengths, so three rows of ten characters give 30
            // / 3 = 10 columns; rows of unequal length give the integer average.
            int numCols = dataSize / numRows;
            level.initMap(numCols, numRows);
            
            // this.level still holds the previous level here, so its player moves to the new one;
            // only the first level creates a player through the builder.
            if(this.level != null){
                //Use the same Player object across levels
                level.player = this.level.player;
            } else {
                level.player = levelFactory.createPlayer(level);
            }
            
            level.player.owner = level;
            // Health is read before the map is placed and written back after restoreState, so the
            // player keeps its current health across the stage change.
            int health=level.player.health;
            parseMap(level, contents);
            
            // Checkpoint written before play starts: the stage number as text, plus ships, score,
            // laser level, ammo and special weapon. A failed save is ignored.
            SavedGame saved=new SavedGame(Integer.toString(stage), level.player.ships, this.score, level.player.laserLevel, level.player.ammo, level.player.specialWeapon);
            RecordStoreManager manager=RecordStoreManager.getInstance();
            try{
                manager.save("Continue", saved);
            }catch(Exception e){}
            level.player.restoreState();
            level.player.health=health;

            // Stored last, so the next loadLevel finds this level's player.
            this.level = level;

            SoundManager.soundsOn = oldSounds;
            return level;
        }
    }

    /**
     * Walks the same rows as the counting pass in loadLevel and passes each character, with its
     * column and row, to the level builder. Row 0 is the first line after MAP START, and each MAP
     * START section restarts the row count at 0.
     */
    public void parseMap(PlayScreen level, String contents) {
        Tokenizer masterTokenizer = new Tokenizer(contents, "\n");
        while (masterTokenizer.hasMoreTokens()) {
            final String token = masterTokenizer.nextToken().trim();
            if (token.equals("MAP START")) {
                int index = 0;
                String line = masterTokenizer.nextToken().trim();
                while (!line.equals("MAP END")) {

                    for (int x = 0; x < line.length(); x++) {
                        char tempChar = line.charAt(x);

                        levelFactory.placeCell(x, index, tempChar, level);
                    }
                    line = masterTokenizer.nextToken().trim();
                    ++index;
                }
            }
        }
    }

    /**
     * Restores the "Continue" checkpoint. A failure to load the record or to parse its stage
     * number ends the method without loading a stage.
     */
    public void loadSavedGame() {
        SavedGame saved = new SavedGame();
        RecordStoreManager manager = RecordStoreManager.getInstance();
        try {
            manager.load("Continue", saved);
            // A stored stage of "null" leaves the current stage unchanged.
            if (!saved.stage.equals("null")) {
                this.stage = Integer.parseInt(saved.stage);
            }
            // Saved values are applied after loading, because loadLevel overwrites the "Continue"
            // record and may create the player; they are then saved back into the record.
            this.loadStage();
            // level is null when the saved stage has no file, and the saved values are then not
            // applied.
            if (this.level != null) {
                this.level.player.ships = saved.ships;
                this.score = saved.score;
                this.level.player.laserLevel = saved.laserLevel;
                this.level.player.ammo = saved.ammo;
                this.level.player.specialWeapon = saved.specialWeapon;
                manager.save("Continue", saved);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Only a PlayScreen is paused when the canvas is hidden. showNotify does nothing, so resuming
     * is left to the screen.
     */
    public void hideNotify() {
        if (this.screen instanceof PlayScreen) {
            ((PlayScreen) this.screen).pause();
        }
    }

    public void showNotify() {
    }

    public synchronized void endGame(boolean completed) {
    }

    /**
     * Called once, on the loop thread, when the splash timer reaches 0, after the attempt to load
     * front.png.
     */
    public abstract void onSplashDone();
}
