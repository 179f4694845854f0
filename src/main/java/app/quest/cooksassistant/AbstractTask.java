package app.quest.cooksassistant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.annotation.Nullable;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;

public abstract class AbstractTask implements TaskNode
{
	protected boolean enabled;
	private String label;
	private String description;
	private TaskNode parent;
	private static String[] strings;
	private static int[] ints;

	static
	{
		// initInts must run first, because initStrings indexes with ints and passes ints[2] as the
		// cipher mode.
		initInts();
		initStrings();
	}
	@Override
	public abstract boolean matches(final Client client);

	private static void initStrings()
	{
		final String[] array = new String[AbstractTask.ints[2]];
		array[AbstractTask.ints[0]] = xorDecode("", "rApuk");
		array[AbstractTask.ints[1]] = blowfishDecrypt("GaeoorerQk0=", "ZrvCI");
		AbstractTask.strings = array;
	}

	private static void initInts()
	{
		final int[] array = new int[3];
		array[0] = 0x0;
		array[1] = " ".length();
		array[2] = "  ".length();
		AbstractTask.ints = array;
	}

	private static boolean isNotNull(final Object o)
	{
		return o != null;
	}

	@Override
	public TaskNode getParent()
	{
		return this.parent;
	}

	@Nullable
	@Override
	public String getDescription()
	{
		return this.description;
	}

	@Nullable
	@Override
	public String getLabel()
	{
		return this.label;
	}

	private static boolean isLessThan(final int first, final int second)
	{
		return first < second;
	}

	/**
	 * A null label is dropped and a null text adds nothing. If both are null, the label becomes an
	 * empty string.
	 */
	public void appendToLabel(final String text)
	{
		final StringBuilder sb = new StringBuilder();
		final String label = this.getLabel();
		if (isNotNull(label))
		{
			sb.append(label);
			String separator;
			// An empty label is followed by strings[0] and a non-empty one by strings[1], placed
			// before text.
			if (label.isEmpty())
			{
				separator = AbstractTask.strings[AbstractTask.ints[0]];
				if (-" ".length() > (0x96 ^ 0x90))
				{
					return;
				}
			}
			else
			{
				separator = AbstractTask.strings[AbstractTask.ints[1]];
			}
			sb.append(separator);
		}
		if (isNotNull(text))
		{
			sb.append(text);
		}
		this.label = String.valueOf(sb);
	}

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}

	@Override
	public abstract String getTypeName();

	/**
	 * Base64-decodes encoded, then XORs each char with the key chars in turn. The key cycles, so key
	 * "ab" applies a, b, a, b and so on.
	 */
	private static String xorDecode(String encoded, final String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] keyChars = key.toCharArray();
		int index = AbstractTask.ints[0];
		final char[] chars = encoded.toCharArray();
		final int length = chars.length;
		int i = AbstractTask.ints[0];
		while (isLessThan(i, length))
		{
			sb.append((char) (chars[i] ^ keyChars[index % keyChars.length]));
			++index;
			++i;
			if (((0x81 ^ 0x9B) & ~(0x62 ^ 0x7C)) != 0x0)
			{
				return null;
			}
		}
		return String.valueOf(sb);
	}

	@Override
	public void setParent(final TaskNode parent)
	{
		this.parent = parent;
	}

	private static String blowfishDecrypt(final String encoded, final String key)
	{
		try
		{
			// The key is the 16-byte MD5 digest of key's UTF-8 bytes. ints[2] is 2, which is
			// Cipher.DECRYPT_MODE.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			final Cipher instance = Cipher.getInstance("Blowfish");
			instance.init(AbstractTask.ints[2], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex)
		{
			// Any failure prints a stack trace and yields null, so the stored string may be null.
			// Failures include bad Base64, bad padding or a missing algorithm.
			ex.printStackTrace();
			return null;
		}
	}

	public AbstractTask()
	{
		this.parent = null;
		// Tasks start disabled.
		this.enabled = (AbstractTask.ints[0] != 0);
	}

	@Override
	public void setDescription(final String description)
	{
		this.description = description;
	}

	@Override
	public void setLabel(final String label)
	{
		this.label = label;
	}
}
