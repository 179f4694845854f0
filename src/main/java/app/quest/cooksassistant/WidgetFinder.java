package app.quest.cooksassistant;

import static java.util.Map.entry;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

/**
 * Answers the museum's natural history quiz.
 */
public class WidgetFinder
{
	// The quiz's questions and their answers; the answer widget shows the answer with a full stop
	private static final Map<String, String> ANSWERS = Map.ofEntries(
		entry("How does a lizard regulate body heat?", "Sunlight"),
		entry("Who discovered how to kill lizards?", "The Slayer Masters"),
		entry("How many eyes does a lizard have?", "Three"),
		entry("What order do lizards belong to?", "Squamata"),
		entry("What happens when a lizard becomes cold?", "It becomes sleepy"),
		entry("Lizard skin is made of the same substance as?", "Hair"),
		entry("What is the name of the oldest tortoise ever recorded?", "Mibbiwocket"),
		entry("What is a tortoise's favourite food?", "Vegetables"),
		entry("Name the explorer who discovered the world's oldest tortoise.", "Admiral Bake"),
		entry("How does the tortoise protect itself?", "Hard shell"),
		entry("If a tortoise had twenty rings on its shell, how old would it be?", "Twenty years"),
		entry("Which race breeds tortoises for battle?", "Gnomes"),
		entry("What is considered a delicacy by dragons?", "Runite"),
		entry("What is the best defence against a dragon's attack?", "Anti dragon-breath shield"),
		entry("How long do dragons live?", "Unknown"),
		entry("Which of these is not a type of dragon?", "Elemental"),
		entry("What is the favoured territory of a dragon?", "Old battle sites"),
		entry("Approximately how many feet tall do dragons stand?", "Twelve"),
		entry("How did the wyverns die out?", "Climate change"),
		entry("How many legs does a wyvern have?", "Two"),
		entry("Where have wyvern bones been found?", "Asgarnia"),
		entry("Which genus does the wyvern theoretically belong to?", "Reptiles"),
		entry("What are the wyverns' closest relations?", "Dragons"),
		entry("What is the ambient temperature of wyvern bones?", "Below room temperature"),
		entry("What is special about the shell of the giant Morytanian snail?", "It is resistant to acid"),
		entry("How do Morytanian snails capture their prey?", "Spitting acid"),
		entry("Which of these is a snail byproduct?", "Fireproof oil"),
		entry("What does 'Achatina Acidia' mean?", "Acid-spitting snail"),
		entry("How do snails move?", "Contracting and stretching"),
		entry("What is the 'trapdoor', which snails use to cover the entrance to their shells called?", "An operculum"),
		entry("What is snake venom adapted from?", "Stomach acid"),
		entry("Aside from their noses, what do snakes use to smell?", "Tongue"),
		entry("If a snake sticks its tongue out at you, what is it doing?", "Seeing how you smell"),
		entry("If some snakes use venom to kill their prey, what do other snakes use?", "Constriction"),
		entry("Lizards and snakes belong to the same order - what is it?", "Squamata"),
		entry("Which habitat do snakes prefer?", "Anywhere"),
		entry("We assume that sea slugs have a stinging organ on their soft skin - what is it called?", "Nematocysts"),
		entry("Why has the museum never examined a live sea slug?", "The researchers keep vanishing"),
		entry("What do we think the sea slug feeds upon?", "Seaweed"),
		entry("What are the two fangs presumed to be used for?", "Defense or display"),
		entry("Off of which coastline would you find sea slugs?", "Ardougne"),
		entry("In what way are sea slugs similar to snails?", "They have a hard shell"),
		entry("Which type of primates do monkeys belong to?", "Simian"),
		entry("Which have the lighter colour: Karamjan or Harmless monkeys?", "Harmless"),
		entry("Monkeys love bananas. What else do they like to eat?", "Bitternuts"),
		entry("There are two known families of monkeys. One is Karamjan, the other is...?", "Harmless"),
		entry("What colour mohawk do Karamjan monkeys have?", "Red"),
		entry("What have Karamjan monkeys taken a deep dislike to?", "Seaweed"),
		entry("Kalphites are ruled by a...?", "Pasha"),
		entry("What is the lowest caste in kalphite society?", "Worker"),
		entry("What are the armoured plates on a kalphite called?", "Lamellae"),
		entry("Are kalphites carnivores, herbivores or omnivores?", "Carnivores"),
		entry("What are kalphites assumed to have evolved from?", "Scarab beetles"),
		entry("Name the prominent figure in kalphite mythology?", "Scabaras"),
		entry("What is a terrorbird's preferred food?", "Anything"),
		entry("Who use terrorbirds as mounts?", "Gnomes"),
		entry("Where do terrorbirds get most of their water?", "Eating plants"),
		entry("How many claws do terrorbirds have?", "Four"),
		entry("What do terrorbirds eat to aid digestion?", "Stones"),
		entry("How many teeth do terrorbirds have?", "0"),
		entry("Which sense do penguins rely on when hunting?", "Sight"),
		entry("Which skill seems unusual for the penguins to possess?", "Planning"),
		entry("How do penguins keep warm?", "A layer of fat"),
		entry("What is the preferred climate for penguins?", "Cold"),
		entry("Describe the behaviour of penguins?", "Social"),
		entry("When do penguins fast?", "During breeding"),
		entry("What habitat do moles prefer?", "Subterranean"),
		entry("Why are moles considered to be an agricultural pest?", "They dig holes"),
		entry("Who discovered giant moles?", "Wyson the Gardener"),
		entry("What would you call a group of young moles?", "A labour"),
		entry("What is a mole's favourite food?", "Insects and other invertebrates"),
		entry("Which family do moles belong to?", "The Talpidae family"),
		entry("What is produced by feeding chilli to a camel?", "Toxic dung"),
		entry("If an ugthanki has one, how many does a bactrian have?", "Two"),
		entry("Camels: herbivore, carnivore or omnivore?", "Omnivore"),
		entry("What is the usual mood for a camel?", "Annoyed"),
		entry("Where would you find an ugthanki?", "Al Kharid"),
		entry("Which camel byproduct is known to be very nutritious?", "Milk"),
		entry("What is the favoured habitat of leeches?", "Water"),
		entry("What shape is the inside of a leech's mouth?", "'Y'-shaped"),
		entry("Which of these is not eaten by leeches?", "Apples"),
		entry("What contributed to the giant growth of Morytanian leeches?", "Environment"),
		entry("What is special about Morytanian leeches?", "They attack by jumping"),
		entry("How does a leech change when it feeds?", "It doubles in size")
	);

	/**
	 * Returns the answer widget whose text answers the question, or null when there is none.
	 */
	public static Widget findAnswer(Client client, String question, int... answerWidgetIds)
	{
		String answer = ANSWERS.get(question);
		if (answer == null)
		{
			return null;
		}

		for (int id : answerWidgetIds)
		{
			Widget widget = client.getWidget(id);
			if (widget != null && (answer + ".").equals(widget.getText()))
			{
				return widget;
			}
		}
		return null;
	}

	private WidgetFinder()
	{
	}
}
