// Stand-in for the game client: text helpers.
package net.runelite.api.util;

public class Text
{
	// A name as shown, without its tags and with plain spaces
	public static String sanitize(String name)
	{
		return net.runelite.client.util.Text.removeTags(name).replace('\u00A0', ' ');
	}
}
