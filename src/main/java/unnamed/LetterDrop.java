package unnamed;

/**
 * Enemy whose image, health, ram damage and speed scale with a letter, e.g. 'B' gives health 25
 * and ram damage 30.
 */
public class LetterDrop extends Enemy {
	
	public LetterDrop(PlayScreen owner, int x, int y, int slot, char letter) {
		
		super(owner, Assets.images[letter - 'A' + 18], x, y, slot, 1);
		
		health = 10 + (letter - 'A') * 15;
		RandomUtil rand = new RandomUtil();
		speedY = owner.scrollSpeed - (70 - letter) - rand.nextBetween(3, 8);
		ramDamage = 10 + (letter - 'A') * 20;
	}
	
	
}
