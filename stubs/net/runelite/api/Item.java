// Stand-in for the game client: an item held in the inventory, the equipment or the bank.
package net.runelite.api;

import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class Item extends SceneEntity
{
	private final int quantity;

	public Item(int id, String name, int quantity)
	{
		super(id, name, null);
		this.quantity = quantity;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void useOn(SceneEntity target)
	{
		Static.getClient().act("Use " + this + " on " + target);
	}
}
