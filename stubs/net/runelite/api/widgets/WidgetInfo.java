// Stand-in for the game client: the widgets known by name.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	VARROCK_MUSEUM_QUESTION(533, 28),
	VARROCK_MUSEUM_FIRST_ANSWER(533, 29),
	VARROCK_MUSEUM_SECOND_ANSWER(533, 30),
	VARROCK_MUSEUM_THIRD_ANSWER(533, 31);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	// The packed id: group << 16 | child
	public int getId()
	{
		return groupId << 16 | childId;
	}
}
