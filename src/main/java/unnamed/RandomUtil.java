/*
 * Gives non-negative random integers in a range.
 */
package unnamed;

import java.util.Random;

public class RandomUtil {
	
	public Random random = new Random();
	
	public int nextBelow(final int hi) {
		// The unsigned shift clears the sign bit, so the result lies from 0 to hi-1; a zero hi
		// throws.
		return (random.nextInt() >>> 0x01) % hi;
	}
	
	public int nextBetween(final int lo, final int hi) {
		// Needs hi greater than lo; lo is included and hi is left out.
		return lo + ((random.nextInt() >>> 0x01) % (hi - lo));
	}
	
}
