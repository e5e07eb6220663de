/*
 * Stores the control scheme as one int. Reading it back applies the scheme and, when a canvas was
 * given, loads that scheme's control image, e.g. option 2 gives "/control2.png".
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class OptionsRecord implements Persistable {

    public int option=-1;
    public MainCanvas screen;

    public OptionsRecord(MainCanvas screen, int option) {
        this.option=option;
        this.screen=screen;
    }

    public OptionsRecord(int option) {
        this.option = option;
    }

    public void write(DataOutputStream outputStream) throws IOException {
        outputStream.writeInt(this.option);
    }

    public void read(DataInputStream inputStream) throws IOException {
        this.option=inputStream.readInt();
        // Applying the option goes through setControlScheme, which also saves it again.
        Options.setControlScheme(option);
        // With the one-argument constructor screen is null, and the exception is caught, so only
        // the image is skipped.
        try{screen.controlImage=Image.createImage("/control"+option+".png");}catch(Exception e){}
    }
}
