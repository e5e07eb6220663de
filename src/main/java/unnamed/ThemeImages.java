/*
 * Loads one theme's images from a resource folder named at construction: a background shared by
 * all themes, plus small, medium, big and boss images and an array of drawing layers. The first
 * four layer slots are filled from the folder, and the fifth reuses the background. An image that
 * fails to load is left null, so callers must check before drawing. release drops every reference.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class ThemeImages {
    
    
    /**
     * Sizes the layers array and bounds loadLayer's index; the constructor fills exactly slots 0
     * to 4.
     */
    public int layerCount = 5;
    
    public static int spriteCount = 22;
    
    public String folder;
    
    public Image[] layers;
    
    public static int frameDelay = 66;
    
    // the tiles are 16 x 16 pixels
    public static int tileWidth = 16;
    
    public static int tileHeight = 16;
    
    public Image background;
    
    public Image smallImage;
    
    public Image mediumImage;
    
    public Image bigImage;
    
    public Image bossImage;

    public ThemeImages(String folder) {
        this.folder = folder;
        this.layers = new Image[this.layerCount];

        // Each image is optional; a missing one leaves its field null.
        try {
            // This path sits at the resource root, not under the folder, so every theme loads the
            // same background.
            this.background = Image.createImage("/bg2.png");
        } catch (IOException e) {
        }

        try {
            this.smallImage = Image.createImage("/" + this.folder + "/small.png");
        } catch (IOException e) {
        }

        try {
            this.mediumImage = Image.createImage("/" + this.folder + "/medium.png");
        } catch (IOException e) {
        }

        try {
            this.bigImage = Image.createImage("/" + this.folder + "/big.png");
        } catch (IOException e) {
        }

        try {
            this.bossImage = Image.createImage("/" + this.folder + "/boss.png");
        } catch (IOException e) {
        }

        this.loadLayer(0, "front.png");
        this.loadLayer(1, "mid.png");
        this.loadLayer(2, "back.png");
        this.loadLayer(3, "decor.png");
        // Slot 4 shares the background Image object, so it is null whenever bg2.png failed to
        // load.
        this.layers[4] = this.background;
    }

    public void loadLayer(int index, String fileName) {
        // An index outside 0 to layerCount-1 is ignored without error; with layerCount 5, index 5
        // loads nothing.
        if (index >= 0 && index < this.layerCount) {
            StringBuffer path = new StringBuffer();
            path.append("/");
            path.append(this.folder);
            path.append("/");
            // For example, folder "forest" and "front.png" build "/forest/front.png".
            path.append(fileName);

            try {
                this.layers[index] = Image.createImage(path.toString());
            } catch (IOException e) {
            }

            path = null;
        }
    }

    public void release() {
        if (this.layers != null) {
            int i = 0;

            // Slots are nulled only when the array exists, so release can run twice without
            // failing.
            while (true) {
                if (i >= this.layerCount) {
                    break;
                }

                this.layers[i] = null;
                ++i;
            }
        }

        this.layers = null;
        this.folder = null;
        this.background = null;
        this.smallImage = null;
        this.mediumImage = null;
        this.bigImage = null;
        this.bossImage = null;
    }
}
