/*
 * Turns level-map characters into tiles, overlays, enemies and the player's start position on a
 * play screen. Subclasses supply the character table and the factories for each kind of object.
 * The shared random placement picks from that table.
 */
package unnamed;

public abstract class LevelBuilder {

	public Game game;
	public char[] charMap;
	
	public abstract void initCharMap();
	
	public abstract Pickup createPickup(final PlayScreen sc, final int x, final int y, final int off, final char code);
	
	public abstract Missile createMissile(final Ship parent, final int cX, final int tY, final int off, final char code);
	
	public abstract Enemy createEnemy(final PlayScreen sc, final int cX, final int cY, final int d, final char code);
	
	public abstract Player createPlayer(final PlayScreen sc);
	
	public abstract void placeCell(int x, int y, final char code, final PlayScreen sc);
	
	public LevelBuilder() {
		// Runs before any subclass constructor body, so initCharMap may only set charMap and must
		// not rely on subclass fields.
		initCharMap();
	}
	
	public synchronized void placeRandomChar(final int x, final int y) {
		RandomUtil r = new RandomUtil();
		// The index runs up to four times the table length, so only about one call in four lands
		// in the table; for 10 entries, 0 to 9 place a char and 10 to 39 place nothing.
		int index = r.nextBelow(charMap.length*4);
		
		try {
			if(game.screen instanceof PlayScreen) {
				((PlayScreen)game.screen).addOverlay(x, y, charMap[index]);
			}
		}
		catch(ArrayIndexOutOfBoundsException e) {
			//an index past the end of the map places nothing
		}
		r = null;
	}
	
	public void fillCell(int x, int y, final char code, final PlayScreen sc) {
		
		if(Character.isDigit(code)) {
			// A digit sets the tile to its numeric value, so '3' becomes 3.
			sc.tiles[x][y] = code - '0';
		}
		if(code == 'P') {
			// Centres the camera on the start cell so the player stands on the cell's bottom edge:
			// column x, with y+1 giving that edge, minus the player's height.
			sc.centerCamera((x)*sc.map.tileWidth + sc.player.width/2,
					(y+1)*sc.map.tileHeight - sc.player.height);
		}
	}
	
}
