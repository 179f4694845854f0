/*
 * Holds one helper that returns a random int between two bounds.
 */
package app.quest.cooksassistant;

class RandomUtil
{
	public static int randomBetween(double min, double max) {
		return (int) (Math.random() * (max - min + 1) + min);
	}

	private RandomUtil()
	{
	}
}
