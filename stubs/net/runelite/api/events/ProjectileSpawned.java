// Stand-in for the game client: a projectile was launched.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.Projectile;

@Value
public class ProjectileSpawned
{
	Projectile projectile;
}
