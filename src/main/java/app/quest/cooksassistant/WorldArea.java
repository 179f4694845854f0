/*
 * Represents an axis-aligned box of world tiles over a range of planes, with inclusive bounds on
 * every axis. Constructors build it from a map region id, a region narrowed to one plane, two
 * opposite corners, a single point, or a fixed default box, and contains tests a WorldPoint
 * against all six bounds. The plane pair is non-final so that the region-and-plane constructor can
 * overwrite the planes the region constructor set.
 */
package app.quest.cooksassistant;

import net.runelite.api.coords.WorldPoint;

public class WorldArea
{
	private static int[] values;
	private final int minX;
	private final int minY;
	private int minPlane;
	private final int maxX;
	private final int maxY;
	private int maxPlane;

	static
	{
		initValues();
	}

	public int getMinY()
	{
		return this.minY;
	}

	private static boolean isLessOrEqual(final int first, final int second)
	{
		return first <= second;
	}

	public WorldPoint toWorldPoint()
	{
		return new WorldPoint(this.minX, this.minY, this.minPlane);
	}

	// Builds the area of a map region from its region id (x index in the high byte, y index in the low byte).
	public WorldArea(final int regionId)
	{
		this.minPlane = WorldArea.values[0];
		this.maxPlane = WorldArea.values[1];
		// Region 0x3232 gives x index 0x32 = 50, so minX = 50 << 6 = 3200 and maxX = 3263, a
		// 64-tile span; y is derived the same way from the low byte. Planes default to 0 through
		// 2.
		this.minX = ((regionId >> WorldArea.values[6] & WorldArea.values[7]) << WorldArea.values[8]);
		this.maxX = this.minX + WorldArea.values[9];
		this.minY = ((regionId & WorldArea.values[7]) << WorldArea.values[8]);
		this.maxY = this.minY + WorldArea.values[9];
	}

	public boolean contains(final WorldPoint worldPoint)
	{
		// Each bound is inclusive; the first failed check falls through to the final return of
		// false.
		if (isLessOrEqual(this.minX, worldPoint.getX()))
		{
			if (isLessOrEqual(worldPoint.getX(), this.maxX))
			{
				if (isLessOrEqual(this.minY, worldPoint.getY()))
				{
					if (isLessOrEqual(worldPoint.getY(), this.maxY))
					{
						if (isLessOrEqual(this.minPlane, worldPoint.getPlane()))
						{
							final int n = isLessOrEqual(worldPoint.getPlane(), this.maxPlane) ? 1 : 0;
							if (" ".length() > ("   ".length() & ("  ".length() ^ -" ".length())))
							{
								return ((0x15 ^ 0x7A ^ (0x23 ^ 0x52)) & (0x6E ^ 0x7D ^ " ".length() << "   ".length() ^ -" ".length())) != 0;
							}
							return n != 0;
						}
					}
				}
			}
		}
		return WorldArea.values[0] != 0;
	}

	public WorldArea(final int regionId, final int plane)
	{
		this(regionId);
		// Narrows the region to the single plane.
		this.minPlane = plane;
		this.maxPlane = plane;
	}

	public int getMaxX()
	{
		return this.maxX;
	}

	public WorldArea(final WorldPoint corner, final WorldPoint oppositeCorner)
	{
		// Each axis is ordered with min and max, so the corners may come in any order: (10, 5, 1)
		// and (3, 8, 0) give x 3 to 10, y 5 to 8 and planes 0 to 1.
		this.minX = Math.min(corner.getX(), oppositeCorner.getX());
		this.maxX = Math.max(corner.getX(), oppositeCorner.getX());
		this.minY = Math.min(corner.getY(), oppositeCorner.getY());
		this.maxY = Math.max(corner.getY(), oppositeCorner.getY());
		this.minPlane = Math.min(corner.getPlane(), oppositeCorner.getPlane());
		this.maxPlane = Math.max(corner.getPlane(), oppositeCorner.getPlane());
	}

	public WorldArea(final WorldPoint worldPoint)
	{
		this.minPlane = WorldArea.values[0];
		this.maxPlane = WorldArea.values[1];
		this.minX = worldPoint.getX();
		this.maxX = worldPoint.getX();
		this.minY = worldPoint.getY();
		this.maxY = worldPoint.getY();
		// These plane assignments replace the defaults set above, so the area is the single tile
		// on the point's own plane.
		this.minPlane = worldPoint.getPlane();
		this.maxPlane = worldPoint.getPlane();
	}

	private static void initValues()
	{
		(values = new int[11])[0] = 0x0;
		WorldArea.values[1] = "  ".length();
		WorldArea.values[2] = 0x480;
		WorldArea.values[3] = (0xFFF & 0x5F3F);
		WorldArea.values[4] = 0x9C0;
		WorldArea.values[5] = 0x103F;
		WorldArea.values[6] = 0x8;
		WorldArea.values[7] = 0xFF;
		WorldArea.values[8] = 0x6;
		WorldArea.values[9] = 0x3F;
		WorldArea.values[10] = " ".length();
	}

	public WorldArea()
	{
		this.minPlane = WorldArea.values[0];
		this.maxPlane = WorldArea.values[1];
		this.minX = WorldArea.values[2];
		this.maxX = WorldArea.values[3];
		this.minY = WorldArea.values[4];
		this.maxY = WorldArea.values[5];
		// maxPlane is reassigned to values[0], so the default box covers plane 0 only, x 1152 to
		// 3903 and y 2496 to 4159.
		this.maxPlane = WorldArea.values[0];
	}

	public int getMinX()
	{
		return this.minX;
	}

	public int getMaxY()
	{
		return this.maxY;
	}
}
