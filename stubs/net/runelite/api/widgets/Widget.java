// Stand-in for the game client: a widget, with its text, actions and child widgets.
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.client.Static;

public class Widget
{
	private final int id;
	private final String text;
	private final String[] actions;
	public final List<Widget> children = new ArrayList<>();

	public Widget(int id, String text, String... actions)
	{
		this.id = id;
		this.text = text;
		this.actions = actions;
	}

	public String getText()
	{
		return text;
	}

	public String[] getActions()
	{
		return actions;
	}

	public Widget getChild(int index)
	{
		return index < children.size() ? children.get(index) : null;
	}

	public void interact(String action)
	{
		// This only records the action text on the client; unlike unethicalite, it sends no menu
		// action to the game.
		Static.getClient().act(action + " on " + this);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().act("Menu action " + identifier + ", " + opcode + ", " + param0 + ", " + param1 + " on " + this);
	}

	@Override
	public String toString()
	{
		return "Widget " + (id >> 16) + ":" + (id & 0xFFFF) + " " + text;
	}
}
