package example;

import app.quest.cooksassistant.QuestId;

import com.google.inject.Guice;

import gg.normetro.quest.SquireQuester;

import java.awt.image.BufferedImage;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

/**
 * Does the game client's part for the plug-in, on the stand-in client of stubs/.
 *
 * <p>Arguments: a quest (a QuestId name), then any of {@code ticks:N}, {@code varp:ID=VALUE},
 * {@code varbit:ID=VALUE}, {@code tile:X,Y,PLANE}, {@code item:ID} or {@code item:ID=QUANTITY}
 * and {@code config:KEY=VALUE}.
 */
public class QuesterExample
{
	public final Client client = new Client();
	public final ConfigManager configManager = new ConfigManager();
	public final EventBus eventBus = new EventBus();
	public final OverlayManager overlayManager = new OverlayManager();

	/**
	 * Creates the plug-in's injector as the client does, with the plug-in bound to its own
	 * instance and installed as a module, and registers the plug-in on the event bus.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Plugin> T load(T plugin)
	{
		Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.requestStaticInjection(Static.class);
			binder.bind((Class<T>) plugin.getClass()).toInstance(plugin);
			binder.install(plugin);
		});
		eventBus.register(plugin);
		return plugin;
	}

	// Draws the overlays as the client does each frame, and returns the text they drew
	public String render()
	{
		BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
		return overlayManager.getOverlays().stream().map(overlay ->
		{
			overlay.render(image.createGraphics());
			return overlay.getPanelComponent().getText();
		}).collect(Collectors.joining("\n"));
	}

	// Sets the state one argument gives; returns the ticks to run
	private int set(String argument, int ticks)
	{
		String[] arg = argument.split(":", 2);
		String[] pair = arg[1].split("=", 2);
		switch (arg[0])
		{
			case "ticks":
				return Integer.parseInt(arg[1]);
			case "varp":
				client.varps.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
				break;
			case "varbit":
				client.varbits.put(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
				break;
			case "tile":
				String[] tile = arg[1].split(",");
				client.localPlayer.setWorldLocation(new WorldPoint(Integer.parseInt(tile[0]), Integer.parseInt(tile[1]), Integer.parseInt(tile[2])));
				break;
			case "item":
				int quantity = pair.length > 1 ? Integer.parseInt(pair[1]) : 1;
				client.inventory.add(new Item(Integer.parseInt(pair[0]), "item " + pair[0], quantity));
				break;
			case "config":
				configManager.setConfiguration("squirequester", pair[0], pair[1]);
				break;
			default:
				throw new IllegalArgumentException(argument);
		}
		return ticks;
	}

	public static void main(String[] args) throws Exception
	{
		QuesterExample host = new QuesterExample();
		try
		{
			host.configManager.setConfiguration("squirequester", "quest", QuestId.valueOf(args[0]));
		}
		catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e)
		{
			System.out.println("Unknown quest: " + (args.length == 0 ? "none given" : args[0]));
			return;
		}

		int ticks = 1;
		for (int i = 1; i < args.length; i++)
		{
			try
			{
				ticks = host.set(args[i], ticks);
			}
			catch (RuntimeException e)
			{
				System.out.println("Unknown argument: " + args[i]);
				return;
			}
		}

		SquireQuester quester = host.load(new SquireQuester());
		quester.startUp();
		for (int tick = 1; tick <= ticks; tick++)
		{
			host.client.tick();
			System.out.println("Tick " + tick + " overlay:\n" + host.render());
		}
		quester.shutDown();
	}
}
