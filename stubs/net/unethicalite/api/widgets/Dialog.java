// Stand-in for the game client: the dialog box, open while it can be continued, shows options
// or asks for input.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		return canContinue() || isViewingOptions() || isEnterInputOpen();
	}

	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().dialogOptions.isEmpty();
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().enterInputOpen;
	}

	public static boolean hasOption(String option)
	{
		return Static.getClient().dialogOptions.contains(option);
	}

	public static void continueSpace()
	{
		Static.getClient().act("Continue dialog");
	}

	public static void chooseOption(int index)
	{
		Static.getClient().act("Choose dialog option " + index);
	}

	public static void chooseOption(String... options)
	{
		Static.getClient().act("Choose dialog option " + Arrays.toString(options));
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().act("Enter amount " + amount);
	}

	public static void invokeDialog(DialogOption... options)
	{
		Static.getClient().act("Answer dialog with " + Arrays.toString(options));
	}
}
