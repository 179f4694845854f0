// Stand-in for the game client: an overlay that draws a panel, whose children are added anew
// each time it is drawn.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public PanelComponent getPanelComponent()
	{
		return panelComponent;
	}

	public Dimension render(Graphics2D graphics)
	{
		Dimension dimension = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return dimension;
	}
}
