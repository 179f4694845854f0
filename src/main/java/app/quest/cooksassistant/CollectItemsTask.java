package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Quest;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Shop;
import net.unethicalite.api.movement.pathfinder.Walker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Collecting Items")
public class CollectItemsTask extends Task
{
    private static final Logger log = LoggerFactory.getLogger(CollectItemsTask.class);

    private static final int QUEST_STATE_SCRIPT = 4024;

    private static final int KNIFE = 946;
    private static final int COOKED_MEAT = 2142;
    private static final int RAW_RAT_MEAT = 2134;
    private static final int COINS = 995;
    private static final int COIN_POUCH = 22521;
    private static final int BREAD = 2309;

    // Coins needed before buying from the shop
    private static final int REQUIRED_COINS = 15;

    private final Client client;
    private final SquireQuesterConfig config;

    @Inject
    public CollectItemsTask(Client client, SquireQuesterConfig config)
    {
        this.client = client;
        this.config = config;
    }

    private static String knifeItemAction;
    private static String meatNpcName;
    private static String meatNpcAction;
    private static String rawMeatItemAction;
    private static String cookingObjectName;
    private static String coinPouchAction;
    private static String shopNpcName;
    private static String shopNpcAction;
    private static String targetNpcName;
    private static String otherTargetNpcName;
    private static String targetNpcAction;
    private static String lowHealthMessage;

    private static boolean isNull(Object obj) { return obj == null; }

    private static boolean isNotNull(Object obj) { return obj != null; }

    private static boolean isLessThan(int a, int b) { return a < b; }

    private static boolean isGreaterThan(int a, int b) { return a > b; }

    private static boolean isGreaterOrEqual(int a, int b) { return a >= b; }

    private static boolean isNonZero(int a) { return a != 0; }

    private static boolean isNotSame(Object a, Object b) { return a != b; }

    private static String decodeXor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyCharArray = key.toCharArray();
        int pos = 0;
        char[] strCharArray = str.toCharArray();
        for (int i = 0, strLen = strCharArray.length; isLessThan(i, strLen); i++) {
            sb.append((char)(strCharArray[i] ^ keyCharArray[(pos++) % keyCharArray.length]));
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String text, String pass) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptWithHashedKey(String text, String pass) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Runs the client script with the quest id and returns the top of the int stack
    private int queryScriptValue(int id)
    {
        client.runScript(QUEST_STATE_SCRIPT, id);
        return client.getIntStack()[0];
    }

    private void attackNearestNpc()
    {
        NPC target = NPCs.getNearest(targetNpcName, otherTargetNpcName);
        if (isNotNull(target))
        {
            if (isGreaterThan(Combat.getCurrentHealth(), 2))
            {
                target.interact(targetNpcAction);
            }
            else
            {
                System.out.println(lowHealthMessage);
            }
        }
        else
        {
            Walker.walkTo(new WorldPoint(3222, 3219, 0));
        }
    }

    @Override
    public boolean run()
    {
        if (isNotSame(config.quest(), QuestId.BELOW_ICE_MOUNTAIN))
        {
            return false;
        }

        if (isNonZero(queryScriptValue(Quest.BELOW_ICE_MOUNTAIN.getId())))
        {
            return false;
        }

        if (!Inventory.contains(KNIFE))
        {
            WorldPoint point = new WorldPoint(3205, 3212, 0);
            TileItem knife = TileItems.getFirstAt(point, KNIFE);
            if (isNull(knife))
            {
                Walker.walkTo(new WorldPoint(3206, 3212, 0));
            }
            else
            {
                knife.interact(knifeItemAction);
            }
            return false;
        }

        if (!Inventory.contains(COOKED_MEAT))
        {
            if (!Inventory.contains(RAW_RAT_MEAT))
            {
                NPC meatNpc = NPCs.getNearest(meatNpcName);
                TileItem rawMeat = TileItems.getNearest(RAW_RAT_MEAT);

                if (isNull(rawMeat))
                {
                    if (isNotNull(meatNpc))
                    {
                        meatNpc.interact(meatNpcAction);
                        return false;
                    }
                }
                else
                {
                    rawMeat.interact(rawMeatItemAction);
                    return false;
                }
            }

            else
            {
                TileObject cookingObject = TileObjects.getNearest(cookingObjectName);
                if (isNull(cookingObject))
                {
                    Walker.walkTo(new WorldPoint(3211, 3215, 0));
                }
                else
                {
                    Inventory.getFirst(RAW_RAT_MEAT).useOn(cookingObject);
                }
                return false;
            }
        }

        if (!Inventory.contains(COINS, COIN_POUCH))
        {
            attackNearestNpc();
            return false;
        }

        if (isLessThan(Inventory.getCount(true, COINS), REQUIRED_COINS))
        {
            if (Inventory.contains(COIN_POUCH))
            {
                Inventory.getFirst(COIN_POUCH).interact(coinPouchAction);
                return false;
            }
            attackNearestNpc();
        }

        if (!Inventory.contains(BREAD))
        {
            if (isGreaterOrEqual(Inventory.getCount(true, COINS), REQUIRED_COINS))
            {
                NPC shopkeeper = NPCs.getNearest(shopNpcName);
                if (Shop.isOpen())
                {
                    Shop.buyOne(BREAD);
                }
                else if (isNull(shopkeeper))
                {
                    Walker.walkTo(new WorldPoint(3013, 3205, 0));
                }
                else
                {
                    shopkeeper.interact(shopNpcAction);
                }
            }
        }

        return false;
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        knifeItemAction = decryptWithHashedKey("", "");
        meatNpcName = decryptWithHashedKey("", "");
        meatNpcAction = decryptWithHashedKey("", "");
        rawMeatItemAction = decodeXor("", "");
        cookingObjectName = decryptWithHashedKey("", "");
        coinPouchAction = decryptDes("", "");
        shopNpcName = decryptDes("", "");
        shopNpcAction = decryptDes("", "");
        targetNpcName = decryptDes("", "");
        otherTargetNpcName = decodeXor("", "");
        targetNpcAction = decryptWithHashedKey("", "");
        lowHealthMessage = decodeXor("", "");
    }
}
