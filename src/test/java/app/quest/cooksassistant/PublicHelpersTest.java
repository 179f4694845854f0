package app.quest.cooksassistant;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class PublicHelpersTest
{
	@Test
	void worldAreaHoldsItsTilesWithInclusiveBounds()
	{
		WorldArea region = new WorldArea(12850);
		assertTrue(region.contains(new WorldPoint(3200, 3200, 0)));
		assertTrue(region.contains(new WorldPoint(3263, 3263, 2)));
		assertFalse(region.contains(new WorldPoint(3264, 3200, 0)));
		assertFalse(region.contains(new WorldPoint(3200, 3264, 0)));
		assertFalse(region.contains(new WorldPoint(3200, 3200, 3)));

		WorldArea onePlane = new WorldArea(12850, 1);
		assertTrue(onePlane.contains(new WorldPoint(3210, 3210, 1)));
		assertFalse(onePlane.contains(new WorldPoint(3210, 3210, 0)));

		WorldArea corners = new WorldArea(new WorldPoint(3210, 3220, 1), new WorldPoint(3200, 3205, 0));
		assertTrue(corners.contains(new WorldPoint(3200, 3220, 1)));
		assertFalse(corners.contains(new WorldPoint(3211, 3210, 0)));

		WorldArea tile = new WorldArea(new WorldPoint(3222, 3218, 0));
		assertTrue(tile.contains(new WorldPoint(3222, 3218, 0)));
		assertFalse(tile.contains(new WorldPoint(3222, 3218, 1)));
	}

	@Test
	void appendToLabelJoinsTheLabelAndTheText()
	{
		AbstractTask task = new AbstractTask()
		{
			@Override
			public boolean matches(Client client)
			{
				return false;
			}

			@Override
			public String getTypeName()
			{
				return "task";
			}
		};

		task.appendToLabel(null);
		assertEquals("", task.getLabel());

		task.setLabel(null);
		task.appendToLabel("walk");
		assertEquals("walk", task.getLabel());

		// the separators are hidden strings: only what stands around them is known
		task.setLabel("");
		task.appendToLabel("walk");
		assertTrue(task.getLabel().endsWith("walk"));

		task.setLabel("bank");
		task.appendToLabel("walk");
		assertTrue(task.getLabel().startsWith("bank") && task.getLabel().endsWith("walk"));
	}

	@Test
	void capitalizeWordsTitleCasesEachWord()
	{
		assertEquals("  Cook's Assistant Quest", TextCodec.capitalizeWords("  cOOK's ASSISTANT quest"));
		assertNull(TextCodec.capitalizeWords(null));
		assertEquals("", TextCodec.capitalizeWords(""));
	}

	@Test
	void lookupTablesHoldTheirPairsInOrder()
	{
		int[][] pairs = {{12, 13}, {16, 17}, {20, 21}, {24, 25}, {28, 29}, {32, 33}, {36, 37}, {43, 44}, {47, 48}, {51, 52}, {55, 56}, {59, 60}};
		assertArrayEquals(pairs, LookupTables.pairTable);
		assertSame(LookupTables.pairOne, LookupTables.pairTable[0]);
		assertSame(LookupTables.pairTwelve, LookupTables.pairTable[11]);
	}
}
