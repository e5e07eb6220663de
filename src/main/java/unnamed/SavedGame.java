package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SavedGame implements Persistable {

	public String stage;
	public int ships;
	public int score;
	public int laserLevel;
	public int ammo;
	public char specialWeapon;
	
	public SavedGame() {}
	
	public SavedGame(final String stage, final int ships, final int score, final int laserLevel, final int ammo, final char specialWeapon) {
		this.stage = stage;
		this.ships = ships;
		this.score = score;
		this.laserLevel = laserLevel;
		this.ammo = ammo;
		this.specialWeapon = specialWeapon;
	}
	
	/**
	 * A record with no stage writes it as "null", so read always finds every field.
	 */
	public void write(final DataOutputStream out) throws IOException {
		out.writeUTF(String.valueOf(stage));
		out.writeInt(ships);
		out.writeInt(score);
		out.writeInt(laserLevel);
		out.writeInt(ammo);
		out.writeChar(specialWeapon);
	}

	/**
	 * The fields must be read in the same order write uses; specialWeapon takes two bytes.
	 */
	public void read(final DataInputStream in) throws IOException {
		stage = in.readUTF();
		ships = in.readInt();
		score = in.readInt();
		laserLevel = in.readInt();
		ammo = in.readInt();
		specialWeapon = in.readChar();
	}

}
