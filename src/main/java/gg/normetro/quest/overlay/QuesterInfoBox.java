package gg.normetro.quest.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

public class QuesterInfoBox extends OverlayPanel
{
	private static int[] constants;
	private final TaskManager taskManager;

	static
	{
		initConstants();
		initStrings();
	}

	private static String[] strings;

	private static void initStrings()
	{
		strings = new String[constants[5]];
		strings[constants[0]] = decryptDes("", "");
		strings[constants[1]] = xorDecode("", "");
		strings[constants[2]] = decryptAes("", "");
		strings[constants[3]] = decryptDes("", "");
	}

	private static boolean isLessThan(int i, int around)
	{
		return i < around;
	}

	@Inject
	public QuesterInfoBox(SquireQuester quester)
	{
		this.taskManager = quester.getManager();
		setPosition(OverlayPosition.TOP_LEFT);
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptAes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();

		int keyIndex = constants[0];

		for (char c : encoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));

			keyIndex++;
		}

		return String.valueOf(sb);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(strings[constants[0]])
			.build()
		);

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[constants[1]])
			.right(strings[constants[2]])
			.build()
		);

		panelComponent.getChildren().add(LineComponent.builder()
			.left(strings[constants[3]])
			.right(taskManager.getCurrentTask())
			.build()
		);

		int width = constants[4];

		panelComponent.setPreferredSize(new Dimension(width, constants[0]));

		return super.render(graphics);
	}

	private static void initConstants()
	{
		constants = new int[7];
		constants[0] = (3 ^ (40 ^ 58)) & (85 + 171 - 130 + 85 ^ 142 + 54 - 55 + 53 ^ -1);
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 3;
		constants[4] = ~7224 & 7482;
		constants[5] = (58 ^ 44) ^ (123 ^ 105);
		constants[6] = 21 ^ 29;
	}
}
