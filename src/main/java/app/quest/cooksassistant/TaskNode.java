package app.quest.cooksassistant;

import net.runelite.api.Client;

/**
 * A labelled node in a tree of tasks.
 */
public interface TaskNode
{
	boolean matches(Client client);

	TaskNode getParent();

	void setParent(TaskNode parent);

	String getDescription();

	void setDescription(String description);

	String getLabel();

	void setLabel(String label);

	boolean isEnabled();

	String getTypeName();
}
