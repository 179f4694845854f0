package gg.normetro.quest;

import app.quest.cooksassistant.QuestId;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirequester")
public interface SquireQuesterConfig extends Config
{
	@ConfigItem(keyName = "quest", name = "Quest", description = "The quest to complete")
	default QuestId quest()
	{
		return QuestId.TUTORIAL_ISLAND;
	}

	@ConfigItem(keyName = "ironman", name = "Ironman", description = "Leave Tutorial Island as an ironman")
	default boolean ironman()
	{
		return false;
	}

	@ConfigItem(keyName = "bond", name = "Bond", description = "Upgrade to members with a traded bond")
	default boolean bond()
	{
		return false;
	}
}
