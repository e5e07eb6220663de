/*
 * A persistent shot that, after moving each step, locks onto the first enemy, or failing that the
 * first shooter, within 70 pixels on both axes. While a lock is held, drawing it draws a solid and
 * a dotted line to the target and fires an invisible one-update Missile at the target's centre.
 * That call then drops the lock, so damage lands from draw, not from step.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class LockOnShot extends Missile {
	
	public Ship target;
	
	public LockOnShot(Ship o, int x, int y, int s) { 
		super(o.owner, o, Assets.images[31], x, y, s, 2, 6); 
		damage = 4;
		speedY = o.owner.scrollSpeed + 4;
		persistent = true;
		lifetime = 80;
	}
	
	public void step() {
		super.step();
		// Enemies are searched before shooters and the first match wins. The lock is only replaced
		// here, never cleared, so an out-of-range step keeps the old target until it is drawn.
		for(int i = 0; i < owner.enemies.length; i++) {
			if(owner.enemies[i] != null) {
				if(Math.abs(owner.enemies[i].x - x) < 70 && Math.abs(owner.enemies[i].y - y) < 70) {
					target = owner.enemies[i];
					return;
				}
			}
		}
		for(int i = 0; i < owner.shooters.length; i++) {
			if(owner.shooters[i] != null) {
				if(Math.abs(owner.shooters[i].x - x) < 70 && Math.abs(owner.shooters[i].y - y) < 70) {
					target = owner.shooters[i];
					return;
				}
			}
		}
	}
	
	public void draw(Graphics g) {
		super.draw(g);
		if(target != null) {
			g.setColor(0xd4b4fb);
			g.setClip(0, 0, owner.screenWidth, owner.screenHeight);
			g.clipRect(0, 0, owner.screenWidth, owner.screenHeight);
			g.setStrokeStyle(Graphics.SOLID);
			g.drawLine(owner.camX + x + (width / 2), owner.camY + y + (height / 2), owner.camX + target.x + (target.width / 2), owner.camY + target.y + (target.height / 2));
			g.setStrokeStyle(Graphics.DOTTED);
			g.drawLine(owner.camX + x + (width / 2), owner.camY + y + (height / 2) + 4, owner.camX + target.x + (target.width / 2), owner.camY + target.y + (target.height / 2) + 1);
			fireAtTarget();
		}
	}
	
	public synchronized void fireAtTarget() {
		// The hit Missile has no image and sits at the target's centre, taking the slot at the
		// shared projectile cursor and overwriting whatever is there.
		Missile s = new Missile(owner, owner2, null, target.x + (target.width / 2), target.y + (target.height / 2), owner.projectileCursor, 1, 0);
		s.lifetime = 1;
		// Integer maths: stage 2 gives 15 * 3 / 2 = 22.
		s.damage = 15 * (owner.game.stage + 1) / 2;
		owner.projectiles[owner.projectileCursor++] = s;
		// Wraps the shared ring cursor back to slot 0 after the last slot.
		if(owner.projectileCursor >= owner.projectiles.length) { owner.projectileCursor = 0; }
		target = null;
		s = null;
	}
}
