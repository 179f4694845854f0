// Stand-in for the game client: what NPCs, players, objects and items share: an id, a name, the
// actions offered on them and the tile they stand on (none for items that are held).
package net.unethicalite.api;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class SceneEntity implements Locatable
{
	private final int id;
	private final String name;
	private final List<String> actions;
	protected WorldPoint worldLocation;

	protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	@Override
	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(this.actions::contains);
	}

	public void interact(String action)
	{
		Static.getClient().act(action + " on " + this);
	}

	public int distanceTo(Locatable other)
	{
		return distanceTo(other.getWorldLocation());
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " " + name + " #" + id + (worldLocation == null ? "" : " at " + worldLocation);
	}

	public static <T extends SceneEntity> Predicate<T> ids(int... ids)
	{
		return entity -> Arrays.stream(ids).anyMatch(id -> id == entity.getId());
	}

	public static <T extends SceneEntity> Predicate<T> names(String... names)
	{
		return entity -> Arrays.asList(names).contains(entity.getName());
	}

	// The entity that matches and stands nearest to the local player, or null
	public static <T extends SceneEntity> T nearest(List<T> entities, Predicate<? super T> filter)
	{
		WorldPoint player = Static.getClient().getLocalPlayer().getWorldLocation();
		return entities.stream().filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(player))).orElse(null);
	}
}
