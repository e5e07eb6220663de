/*
 * Pickup that, when activated, plays a sound, applies one effect chosen by its kind letter 'a' to
 * 'g', and shows a prompt naming it. The effects are repair, clearing on-screen non-boss enemies,
 * special weapons with set ammo, a five-second time flux, and a laser upgrade capped at level 7.
 * The sprite image is picked by kind, starting at image 23 for 'a'.
 */
package unnamed;

public class PowerUp extends Pickup {
	public char kind;
	/**
	 * Counts flux activations so an older timer thread can tell a newer one has started.
	 */
	private static volatile int fluxCount = 0;
	
	
	public PowerUp(PlayScreen owner, int x, int y, int orientation, char kind) {
		super(owner, Assets.images[kind - 'a' + 23], x, y, orientation,4);
		
		this.kind = kind;
		
		stepCount = 0;
		reloadTime = 1;
	}

	public void activate() {
		SoundBank.playSound(3, 3);
		String weapon = "";
		switch(kind) {
			case 'a':
				// Heals up to a quarter of max health, capped at max, e.g. max 80 gives up to 20
				// points.
				for(int c = 0; c < 25 * owner.player.maxHealth / 100; c++)
					if(owner.player.health < owner.player.maxHealth)
						owner.player.health++;
					
					weapon = "Ship Repaired!";
					break;
			case 'b':
				// Scans slots 0 to 199 of the enemies array, skipping empty slots.
				for(int c = 0; c < 200; c++) {
					if(owner.enemies[c] != null) {
						if(owner.enemies[c].isOnScreen() && !(owner.enemies[c] instanceof Boss))
							owner.enemies[c].destroy();
					}
				}
				
				weapon = "Enemies Killed!";
			
				break;
			case 'c':
				owner.player.specialWeapon = 'b';
				owner.player.ammo = 4;
				weapon = "Spread Rockets!";
					break;
			case 'd':
				// Each activation starts its own five-second timer; only the thread whose captured
				// count still matches resets the cooldown.
				Enemy.defaultCooldown = Enemy.fluxCooldown;
				final int flux = ++fluxCount;
				new Thread() {
					public void run() {
						try { Thread.sleep(5000);} catch(Exception ex) {}
						// only the latest time flux ends the effect
						if(flux == fluxCount) Enemy.defaultCooldown = 0;
					}
				}.start();
				weapon = "Time Flux Activated!";
				break;
			case 'e':
				owner.player.specialWeapon = 'd';
				owner.player.ammo =6;
				weapon = "Beam Laser!";
				break;
			case 'f':
				owner.player.specialWeapon = 'e';
				owner.player.ammo = 3;	
				weapon = "Gravity Ball!";
				break;
			case 'g':
				if(owner.player.laserLevel < 7)
					owner.player.laserLevel++;
				weapon = "Lasers Upgraded!";
				break;
		}
		
		owner.showPrompt(weapon, true, false);
	
	}
}
