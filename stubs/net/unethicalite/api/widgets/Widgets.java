// Stand-in for the game client: looks up the loaded widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget fromId(int id)
	{
		return Static.getClient().getWidget(id);
	}

	public static Widget get(int group, int child)
	{
		return fromId(group << 16 | child);
	}

	public static Widget get(int group, int child, int index)
	{
		Widget parent = get(group, child);
		return parent == null ? null : parent.getChild(index);
	}
}
