// Stand-in for the game client: looks up the NPCs of the scene.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(Predicate<NPC> filter)
	{
		// Searches only the npcs list that the host fills, not a scene loaded by the game.
		return SceneEntity.nearest(Static.getClient().npcs, filter);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(SceneEntity.ids(ids));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(SceneEntity.names(names));
	}

	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Static.getClient().npcs.stream().filter(filter).collect(Collectors.toList());
	}
}
