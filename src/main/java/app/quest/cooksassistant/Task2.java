package app.quest.cooksassistant;

import net.runelite.api.Client;

/**
 * A labelled node in a tree of tasks.
 */
public interface Task2
{
	boolean matches(Client client);

	Task2 getParent();

	void setParent(Task2 parent);

	String getDescription();

	void setDescription(String description);

	String getLabel();

	void setLabel(String label);

	boolean isEnabled();

	String getTypeName();
}
