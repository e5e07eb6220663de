/*
 * Loads every image named in /images.txt into the shared images array, one resource name per line,
 * so an image's index is its line number counted from zero. A name that fails to load leaves a
 * null slot and prints a message.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Assets {

    public static Image[] images;

    public static void loadImages() {
        byte[] bytes = ResourceReader.readResource("/images.txt");
        String contents = new String(bytes);
        Tokenizer tok = new Tokenizer(contents, "\n");
        int count = tok.countTokens();
        images = new Image[count];
        for (int i = 0; i < count; i++) {
            try {
                images[i] = Image.createImage(new StringBuffer().append("/").append(tok.nextToken().trim()).toString());
            } catch (IOException ex) {
                System.out.println(new StringBuffer().append("Unable to load image ").append(i).toString());
            }
        }
    }
}
