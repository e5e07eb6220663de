/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves. Only what the game
 * calls: an image drawn plain or mirrored, and polygons filled or outlined in an ARGB colour,
 * all done with the MIDP 2.0 Graphics it wraps. The alpha byte is dropped: MIDP fills are
 * opaque.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

	public static final int FLIP_HORIZONTAL = 0x2000;

	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	public void drawImage(Image image, int x, int y, int anchor, int manipulation) {
		int transform = (manipulation & FLIP_HORIZONTAL) != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
	}

	public void fillPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		// a fan of triangles from the first point fills any convex polygon
		for (int i = 1; i < nPoints - 1; i++) {
			g.fillTriangle(xPoints[xOffset], yPoints[yOffset], xPoints[xOffset + i], yPoints[yOffset + i],
					xPoints[xOffset + i + 1], yPoints[yOffset + i + 1]);
		}
		g.setColor(color);
	}

	public void drawPolygon(int[] xPoints, int xOffset, int[] yPoints, int yOffset, int nPoints, int argbColor) {
		int color = g.getColor();
		g.setColor(argbColor & 0xFFFFFF);
		for (int i = 0; i < nPoints; i++) {
			int j = (i + 1) % nPoints;
			g.drawLine(xPoints[xOffset + i], yPoints[yOffset + i], xPoints[xOffset + j], yPoints[yOffset + j]);
		}
		g.setColor(color);
	}
}
