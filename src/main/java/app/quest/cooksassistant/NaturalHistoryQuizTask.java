package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.WidgetLoaded;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.util.Text;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Dialog;

import static net.runelite.api.DialogOption.CHAT_OPTION_ONE;
import static net.runelite.api.DialogOption.NPC_CONTINUE;
import static net.runelite.api.DialogOption.PLAYER_CONTINUE;

@TaskDesc(name = "Completing Natural History Quiz", register = true)
public class NaturalHistoryQuizTask extends Task {
    // Strings are kept encrypted and decrypted once when the class loads
    private static final String[] STRINGS = new String[8];

    static {
        STRINGS[0] = decryptDes("Tts3L0bBjTWHGHgqnlk/Dy7lEJmq3mAx", "Vitac");
        STRINGS[1] = decryptDes("G/NHKb9JDSg=", "CFcey");
        STRINGS[2] = decryptBlowfish("PhW4yj6aZDaX9Gdbf1d38FnzJkI+WxsM", "FRBEt");
        STRINGS[3] = decryptBlowfish("ZzZccfZCvxwnJoWF9plFcQQP+l5wCCQp", "REnfl");
        STRINGS[4] = decryptBlowfish("dSBunMoU5uwwqblDYyGwag==", "gkECF");
        STRINGS[5] = decryptDes("GA/xeqjF3Rs=", "sLUxT");
        STRINGS[6] = decryptBlowfish("rL+WT6+5pLg=", "ijTse");
        STRINGS[7] = decryptDes("59BwlGf900c=", "aSsvq");
    }

    private final Client client;
    private final SquireQuesterConfig config;
    private final SquireQuester quester;
    private final TaskManager taskManager;

    @Inject
    public NaturalHistoryQuizTask(Client client, SquireQuesterConfig config, SquireQuester quester, TaskManager taskManager) {
        this.client = client;
        this.config = config;
        this.quester = quester;
        this.taskManager = taskManager;
    }

    @Getter
    @Setter
    private int cooldownTicks;

    @Getter
    @Setter
    private boolean useDialogPath;

    /**
     * Derives the DES key from the first 8 bytes of the MD5 digest of the passphrase, since DES
     * takes an 8-byte key. On any failure it prints the stack trace and returns null, and that
     * null is stored in STRINGS.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike decryptDes, this uses the whole 16-byte MD5 digest as the Blowfish key. Failure
     * likewise yields null.
     */
    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns false when the configured quest differs, when Movement.shouldWalk() is false, or
     * while a cooldown is counting down. Otherwise it acts and returns true.
     */
    @Override
    public boolean run()
    {
        if (!(config.quest().equals(QuestId.NATURAL_HISTORY_QUIZ)))
        {
            return false;
        }

        if (!Movement.shouldWalk())
        {
            return false;
        }

        // interactObjectAt sets this to 5, so the next 5 calls only count down before another step
        // runs. A value of 0 or below falls through.
        if (cooldownTicks >= 1)
        {
            cooldownTicks--;
            return false;
        }

        // While this bit is 0, only the NPC dialog is driven and the object checks are skipped.
        if (Vars.getBit(3671) == 0)
        {
            handleDialogState();
            return true;
        }


        // useDialogPath is true only after a previous handleVarbitState found all fourteen bits at
        // 3. handleVarbitState below then clears it and sets it again if they still are.
        if (useDialogPath) {
            handleDialogWithLog();
        }


        handleVarbitState();
        return true;
    }

    private void handleDialogState()
    {
        // Starts a conversation with NPC 6001 only when no dialog can be continued and no options
        // are shown. If the NPC is not loaded, it walks towards it instead.
        if (!Dialog.canContinue() && !Dialog.isViewingOptions())
        {
            NPC npc = NPCs.getNearest(6001);
            if (npc != null)
            {
                npc.interact(STRINGS[6]);
                sleepWhile(10, () -> !Dialog.isOpen());
            }
            else
            {

                Walker.walkTo(new WorldPoint(1759, 4955, 0));
            }
        }
        else
        {
            // This fixed continue sequence must match the conversation step for step. It ends by
            // picking the first chat option.
            Dialog.invokeDialog(
                    NPC_CONTINUE,PLAYER_CONTINUE,NPC_CONTINUE,PLAYER_CONTINUE,NPC_CONTINUE,NPC_CONTINUE,NPC_CONTINUE,PLAYER_CONTINUE,
            NPC_CONTINUE, PLAYER_CONTINUE, NPC_CONTINUE, CHAT_OPTION_ONE);
        }
    }

    /**
     * Checks each bit in this fixed order and returns after the first one not equal to 3. Each
     * call therefore targets at most one object. Reordering changes the route walked.
     */
    private void handleVarbitState(){
        setUseDialogPath(false);
        if (Vars.getBit(3675) != 3)
        {
            interactObjectAt(new WorldPoint(1743, 4978, 0), 24605);
            return;
        }

        if (Vars.getBit(3680) != 3)
        {
            interactObjectAt(new WorldPoint(1753, 4978, 0), 24606);
            return;
        }

        if (Vars.getBit(3672) != 3)
        {
            interactObjectAt(new WorldPoint(1768, 4978, 0), 24607);
            return;
        }

        if (Vars.getBit(3681) != 3)
        {
            interactObjectAt(new WorldPoint(1778, 4978, 0), 24608);
            return;
        }


        if (Vars.getBit(3674) != 3)
        {
            interactObjectAt(new WorldPoint(1776, 4963, 0), 24613);
            return;
        }

        if (Vars.getBit(3677) != 3)
        {
            interactObjectAt(new WorldPoint(1783, 4963, 0), 24614);
            return;
        }

        if (Vars.getBit(3676) != 3)
        {
            interactObjectAt(new WorldPoint(1774, 4957, 0), 24615);
            return;
        }

        if (Vars.getBit(3682) != 3)
        {
            interactObjectAt(new WorldPoint(1781, 4957, 0), 24616);
            return;
        }

        if (Vars.getBit(3684) != 3)
        {
            interactObjectAt(new WorldPoint(1762, 4938, 0), 24618);
            return;
        }

        if (Vars.getBit(3683) != 3)
        {
            interactObjectAt(new WorldPoint(1755, 4940, 0), 24617);
            return;
        }

        if (Vars.getBit(3673) != 3)
        {
            interactObjectAt(new WorldPoint(1742, 4957, 0), 24612);
            return;
        }

        if (Vars.getBit(3678) != 3)
        {
            interactObjectAt(new WorldPoint(1735, 4957, 0), 24611);
            return;
        }

        if (Vars.getBit(3679) != 3)
        {
            interactObjectAt(new WorldPoint(1737, 4963, 0), 24609);
            return;
        }

        if (Vars.getBit(3685) != 3)
        {
            interactObjectAt(new WorldPoint(1744, 4963, 0), 24610);
            return;
        }

        // Reached only when all fourteen bits equal 3.
        setUseDialogPath(true);
    }

    @Subscribe
    public void onWidgetLoaded(WidgetLoaded e)
    {
        // Only widget group 533 is handled. The answer is chosen from the three answer widgets by
        // the question text.
        if (!(e.getGroupId() == 533))
        {
            return;
        }

        Widget questionWidget = client.getWidget(WidgetInfo.VARROCK_MUSEUM_QUESTION);
        if (questionWidget == null)
        {
            return;
        }

        Widget correctAnswerWidget = WidgetFinder.findAnswer(client, questionWidget.getText(),
                WidgetInfo.VARROCK_MUSEUM_FIRST_ANSWER.getId(), WidgetInfo.VARROCK_MUSEUM_SECOND_ANSWER.getId(), WidgetInfo.VARROCK_MUSEUM_THIRD_ANSWER.getId());
        if (correctAnswerWidget == null)
        {
            return;
        }

        String text = correctAnswerWidget.getText();
        // Clicks only when the answer text has no markup tags. An answer whose text carries tags
        // is left alone.
        if (text.equals(Text.removeTags(text)))
        {
            WidgetPackets.widgetAction(correctAnswerWidget, STRINGS[7]);
        }
    }

    private void handleDialogWithLog()
    {
        System.out.println(STRINGS[0]);
        if (!Dialog.canContinue() && !Dialog.isViewingOptions())
        {
            NPC npc = NPCs.getNearest(6001);
            if (npc != null)
            {
                npc.interact(STRINGS[1]);
                System.out.println(STRINGS[2]);
            }

            else
            {
                Walker.walkTo(new WorldPoint(1759, 4955, 0));
            }
        }
        else
        {
            System.out.println(STRINGS[3]);
            Dialog.invokeDialog(
                    NPC_CONTINUE,PLAYER_CONTINUE,NPC_CONTINUE,PLAYER_CONTINUE,NPC_CONTINUE,NPC_CONTINUE,PLAYER_CONTINUE,NPC_CONTINUE,PLAYER_CONTINUE);
        }
    }

    /**
     * Uses only the first object with this id on that tile. If none is found it walks to the tile
     * instead, and sets no cooldown.
     */
    private void interactObjectAt(WorldPoint worldPoint, int id)
    {
        List<TileObject> objects = TileObjects.getAt(worldPoint, id);
        TileObject object = objects.isEmpty() ? null : objects.get(0);
        if(object != null){
            System.out.println(STRINGS[4]);
            object.interact(STRINGS[5]);
            setCooldownTicks(5);
        } else{
            Walker.walkTo(worldPoint);
        }
    }
}
