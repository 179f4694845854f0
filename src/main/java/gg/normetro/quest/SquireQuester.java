package gg.normetro.quest;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.quest.overlay.QuesterInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ConfigButtonClicked;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.MenuActionProcessed;
import net.unethicalite.api.items.Equipment;

import app.quest.cooksassistant.SheepShearerTask;
import app.quest.cooksassistant.TutorialIslandTask;
import app.quest.cooksassistant.WitchsPotionTask;
import app.quest.cooksassistant.XMarksTheSpotTask;
import app.quest.cooksassistant.UpgradeToMembersTask;
import app.quest.cooksassistant.CollectItemsTask;
import app.quest.cooksassistant.CompleteClientOfKourendTask;
import app.quest.cooksassistant.CooksAssistantTask;
import app.quest.cooksassistant.DwarfCannonQuest;
import app.quest.cooksassistant.ImpCatcherTask;
import app.quest.cooksassistant.MisthalinMysteryQuester;
import app.quest.cooksassistant.NaturalHistoryQuizTask;
import app.quest.cooksassistant.PiratesTreasureTask;
import app.quest.cooksassistant.PrinceAliRescueTask;
import app.quest.cooksassistant.RestlessGhostTask;
import app.quest.cooksassistant.RomeoAndJulietTask;
import app.quest.cooksassistant.RuneMysteriesTask;
import app.quest.cooksassistant.StartQuestTask;

@PluginDescriptor(
		name = "Squire Quester",
		enabledByDefault = false
)
public class SquireQuester extends SquirePlugin
{
	@Inject
	private EventBus eventBus;
	@Inject
	private QuesterInfoBox infoBox;
	@Inject
	private OverlayManager overlayManager;

	static
	{
		initConstants();
		initStrings();
	}

	private String currentQuest;
	private static String[] strings;
	private boolean active;
	private String traderName;

	private static int[] constants;

	public String getCurrentQuest()
	{
		return currentQuest;
	}

	@Subscribe
	public void onMenuActionProcessed(MenuActionProcessed processed)
	{
		System.out.println(processed);
	}

	private static String decryptAes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Subscribe
	public void onConfigButtonClicked(ConfigButtonClicked clicked)
	{
		if (isZero(clicked.getGroup().equals(strings[constants[1]]) ? constants[2] : constants[1]))
		{
			return;
		}

		// Stores the ids of the currently worn items, separated by commas, under the clicked key
		String key = clicked.getKey().replace(strings[constants[2]], strings[constants[3]]);
		String itemIds = Equipment.getAll().stream().map(item -> item.getId() + "").collect(Collectors.joining(","));

		configManager.setConfiguration(clicked.getGroup(), key, itemIds);
	}

	@Inject
	private ConfigManager configManager;

	@Override
	protected void onStart()
	{
		overlayManager.add(infoBox);

		setCurrentQuest(null);
	}

	public void setCurrentQuest(String currentQuest)
	{
		this.currentQuest = currentQuest;
	}

	private static boolean isZero(int i)
	{
		return i == 0;
	}

	public boolean isActive()
	{
		return active;
	}

	@Provides
	SquireQuesterConfig provideConfig(ConfigManager manager)
	{
		return manager.getConfig(SquireQuesterConfig.class);
	}

	private static void initConstants()
	{
		constants = new int[19];
		constants[0] = 153 ^ 138 ^ 1;
		constants[1] = ((83 ^ 101) & ~(53 ^ 3)) & ~((151 ^ 185) & ~(156 ^ 178));
		constants[2] = 1;
		constants[3] = 2;
		constants[4] = 3;
		constants[5] = (174 + 17 - 37 + 29 ^ 176 + 3 - 108 + 108);
		constants[6] = (165 ^ 133) ^ (36 ^ 1);
		constants[7] = 25 ^ 31;
		constants[8] = 38 ^ 103 ^ (5 ^ 67);
		constants[9] = 206 ^ 198;
		constants[10] = 90 ^ 83;
		constants[11] = (86 + 71 - -7 + 5 ^ 99 + 55 - 89 + 98);
		constants[12] = 132 ^ 143;
		constants[13] = 121 ^ 117;
		constants[14] = 64 ^ 77;
		constants[15] = 164 ^ 170;
		constants[16] = (198 ^ 141) ^ (11 ^ 79);
		constants[17] = 135 ^ 151;
		constants[18] = 37 ^ 52;
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected Class<?>[] tasks()
	{
		Class[] tasks = new Class[constants[0]];
		tasks[constants[1]] = TutorialIslandTask.class;
		tasks[constants[2]] = CooksAssistantTask.class;
		tasks[constants[3]] = RestlessGhostTask.class;
		tasks[constants[4]] = RuneMysteriesTask.class;
		tasks[constants[5]] = UpgradeToMembersTask.class;
		tasks[constants[6]] = SheepShearerTask.class;
		tasks[constants[7]] = MisthalinMysteryQuester.class;
		tasks[constants[8]] = PrinceAliRescueTask.class;
		tasks[constants[9]] = XMarksTheSpotTask.class;
		tasks[constants[10]] = PiratesTreasureTask.class;
		tasks[constants[11]] = RomeoAndJulietTask.class;
		tasks[constants[12]] = ImpCatcherTask.class;
		tasks[constants[13]] = WitchsPotionTask.class;
		tasks[constants[14]] = CompleteClientOfKourendTask.class;
		tasks[constants[15]] = DwarfCannonQuest.class;
		tasks[constants[16]] = NaturalHistoryQuizTask.class;
		tasks[constants[17]] = CollectItemsTask.class;
		tasks[constants[18]] = StartQuestTask.class;
		return tasks;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public String getTraderName()
	{
		return traderName;
	}

	public void setTraderName(String traderName)
	{
		this.traderName = traderName;
	}

	private static boolean isNonZero(int i)
	{
		return i != 0;
	}

	private static void initStrings()
	{
		strings = new String[constants[5]];
		strings[constants[1]] = decryptAes("", "");
		strings[constants[2]] = decryptDes("", "");
		strings[constants[3]] = decryptAes("", "");
		strings[constants[4]] = decryptAes("", "");
	}

	@Subscribe
	public void onChatMessage(ChatMessage message)
	{
		if (isNonZero(message.getMessage().contains(strings[constants[4]]) ? constants[2] : constants[1]))
		{
			active = constants[2] != 0;
		}
	}
}
