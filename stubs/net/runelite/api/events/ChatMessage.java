// Stand-in for the game client: a message shown in the chat box.
package net.runelite.api.events;

import lombok.Value;

@Value
public class ChatMessage
{
	String message;
}
