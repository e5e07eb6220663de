/*
 * Maps level characters to concrete game objects. Lowercase codes become pickups and missiles, and
 * uppercase codes become enemies. placeCell first fills the tile, then spawns whatever the
 * character calls for one row above it. Random placements draw from the lowercase table in
 * initCharMap, where repeated letters make those picks more likely.
 */
package unnamed;

public class LevelFactory extends LevelBuilder {
	
	public LevelFactory(final Game c) {
		game = c;
	}

	public void initCharMap() {
		// 'a' takes three of the ten slots and 'b' two, so placeRandomChar picks them more often.
		charMap = new char[] { 'a', 'a', 'a', 'd', 'c', 'b', 'b', 'e', 'f', 'g'};
	}

	public Player createPlayer(final PlayScreen sc) {
		return new PlayerShip(sc, 0, 0);
	}

	/**
	 * Any code outside 'a' to 'f' gives null, so callers must handle a missing missile.
	 */
	public Missile createMissile(final Ship parent, final int centerX, final int topY, final int off, final char code) {
		switch (code) {
		case 'a':
			return new Pellet(parent, centerX, topY, off);
		case 'b':
			return new Formation(parent, centerX, topY, off);
		case 'c':
			return new HomingShot(parent, centerX, topY, off);
		case 'd':
			return new Rocket(parent, centerX, topY, off);
		case 'e':
			return new LockOnShot(parent, centerX, topY, off);
		case 'f':
			return new Turret(parent, centerX, topY, off);
		}
		return null;
	}

	/**
	 * Codes 'a' to 'g' make a power-up and 'h' to 'j' make a message panel; any other code gives
	 * null.
	 */
	public Pickup createPickup(final PlayScreen sc, final int x, final int y, final int off, final char code) {
		switch(code) {
		case 'a':
		case 'b':
		case 'c':
		case 'd':
		case 'e':
		case 'f':
		case 'g':
			return new PowerUp(sc, x, y, off, code);
		case 'h':
		case 'i':
		case 'j':
			return new MessagePanel(sc, x, y, off, code);
		}
		return null;
	}

	/**
	 * Unknown codes give null, and only the letter-drop enemy receives the code itself.
	 */
	public Enemy createEnemy(final PlayScreen sc, final int centerX, final int topY, final int difficulty, final char code) {
		switch(code) {
		case 'A':
		case 'B':
		case 'C':
			return new LetterDrop(sc, centerX, topY, difficulty, code);
		case 'X':
			return new Fighter(sc, centerX, topY, difficulty);
		case 'Y':
			return new Shooter(sc, centerX, topY, difficulty);
		case 'W':
			return new TripleShooter(sc, centerX, topY, difficulty);
		case 'U':
			return new Gunship(sc, centerX, topY, difficulty);
		case 'V':
			return new Boss(sc, centerX, topY, difficulty);
		}
		return null;
	}
	
	public void placeCell(int x, int y, final char code, final PlayScreen sc) {
		fillCell(x, y, code, sc);
		// fillCell has already used the original row; every spawn below is placed one row higher.
		// With 16-pixel tiles, cell (2,5) puts a pickup at (40,72).
		y--;
		if(Character.isLowerCase(code)) {
			sc.addOverlay(x*sc.map.tileWidth + sc.map.tileWidth/2, y*sc.map.tileHeight + sc.map.tileHeight/2, code);
		}
		if(Character.isUpperCase(code)) {
			// Both 'X' and 'Y' spawn three enemies: at the bottom centre, the right edge's middle
			// and the top-left corner of the cell.
			if(code >= 'X') {
				sc.addEnemy(x*sc.map.tileWidth + sc.map.tileWidth/2, y*sc.map.tileHeight + sc.map.tileHeight, code);
				sc.addEnemy(x*sc.map.tileWidth + sc.map.tileWidth, y*sc.map.tileHeight + sc.map.tileHeight/2, code);
				sc.addEnemy(x*sc.map.tileWidth, y*sc.map.tileHeight, code);
			}
			else if(code == 'W') {
				sc.addShooter(x*sc.map.tileWidth + sc.map.tileWidth/2, y*sc.map.tileHeight + sc.map.tileHeight/2, code);
			}
			else {
				sc.addEnemy(x*sc.map.tileWidth + sc.map.tileWidth/2, y*sc.map.tileHeight + sc.map.tileHeight/2, code);
			}
		}
	}
	
}
