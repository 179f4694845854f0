// Stand-in for the game client: draws its children as lines of text, kept as the text it drew
// last, rather than as pixels.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension();
	private String text = "";

	public List<Object> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public String getText()
	{
		return text;
	}

	public Dimension render(Graphics2D graphics)
	{
		text = children.stream().map(Object::toString).collect(Collectors.joining("\n"));
		return preferredSize;
	}
}
