package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One-line box for a name typed on the phone keypad. The digit keys 2 to 9 give their letters,
 * the same key again steps the last letter to the next one on that key, right ends the letter so
 * the same key can start a new one, and left deletes the last letter.
 */
public class Popup {

	private static final String[] KEY_LETTERS = {"ABC", "DEF", "GHI", "JKL", "MNO", "PQRS", "TUV", "WXYZ"};

	public int x, y;
	public int maxLength;
	public Font font;
	public StringBuffer text = new StringBuffer();
	// the digit key of the letter still being typed, 0 once it is ended
	private int lastKey = 0;

	public Popup(int x, int y, int maxLength, Font font, boolean unused) {
		this.x = x;
		this.y = y;
		this.maxLength = maxLength;
		this.font = font;
	}

	public void draw(Graphics g) {
		g.setFont(font);
		g.drawRect(x - 2, y - 1, maxLength * font.charWidth('W') + 3, font.getHeight() + 1);
		g.drawString(text.toString(), x, y, Graphics.TOP | Graphics.LEFT);
	}

	public void onKeyPressed(int keyCode) {
		if(keyCode >= '2' && keyCode <= '9') {
			String letters = KEY_LETTERS[keyCode - '2'];
			int last = text.length() - 1;
			if(keyCode == lastKey) {
				text.setCharAt(last, letters.charAt((letters.indexOf(text.charAt(last)) + 1) % letters.length()));
			} else if(text.length() < maxLength) {
				text.append(letters.charAt(0));
				lastKey = keyCode;
			}
		} else if(keyCode == -4) {
			lastKey = 0;
		} else if(keyCode == -3 && text.length() > 0) {
			text.setLength(text.length() - 1);
			lastKey = 0;
		}
	}

	public String getText() {
		return text.toString();
	}
}
