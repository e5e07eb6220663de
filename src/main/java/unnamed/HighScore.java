package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class HighScore implements Persistable {

	public String name;
	public int score;
	public int level;
	public int time;
	public int bonus;
	public char grade;
	
	public HighScore() {}
	
	public HighScore(final String name, final int score, final int level, final int time, final int bonus, final char grade) {
		this.name = name;
		this.score = score;
		this.level = level;
		this.time = time;
		this.bonus = bonus;
		this.grade = grade;
	}
	
	/**
	 * A record with no name writes it as "null", so read always finds every field.
	 */
	public void write(final DataOutputStream out) throws IOException {
		out.writeUTF(String.valueOf(name));
		out.writeInt(score);
		out.writeInt(level);
		out.writeInt(time);
		out.writeInt(bonus);
		out.writeChar(grade);
	}

	/**
	 * The fields must be read in the same order write uses; grade takes two bytes.
	 */
	public void read(final DataInputStream in) throws IOException {
		name = in.readUTF();
		score = in.readInt();
		level = in.readInt();
		time = in.readInt();
		bonus = in.readInt();
		grade = in.readChar();
	}

}
