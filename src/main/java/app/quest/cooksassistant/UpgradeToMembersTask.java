package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuester;
import gg.normetro.quest.SquireQuesterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.items.Trade;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Upgrading to members", register = true)
public class UpgradeToMembersTask extends Task {

    private static String[] strings;

    private final SquireQuester quester;
    private final SquireQuesterConfig config;
    private final ConfigManager configManager;

    private static int[] numbers;
    static {
        initNumbers();
        initStrings();
    }

    @Inject
    public UpgradeToMembersTask(SquireQuesterConfig config, SquireQuester quester, ConfigManager configManager) {
        this.config = config;
        this.quester = quester;
        this.configManager = configManager;
    }

    // Decodes the encrypted string table once when the class is loaded
    private static void initStrings() {
        strings = new String[numbers[19]];
        strings[numbers[0]] = decryptDes("", "");
        strings[numbers[3]] = decryptDes("", "");
        strings[numbers[6]] = decryptXor("", "");
        strings[numbers[7]] = decryptXor("", "");
        strings[numbers[9]] = decryptXor("",
                "");
        strings[numbers[4]] = decryptDes("", "");
        strings[numbers[14]] = decryptCipher("", "");
        strings[numbers[11]] = decryptCipher("", "");
        strings[numbers[15]] = decryptCipher("", "");
        strings[numbers[16]] = decryptCipher("", "");
        strings[numbers[13]] = decryptCipher("", "");
        strings[numbers[17]] = decryptDes("", "");
        strings[numbers[18]] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            javax.crypto.SecretKey secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[15]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(numbers[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(numbers[6], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static void initNumbers() {
        numbers = new int[20];
        numbers[0] = 0;
        numbers[1] = 281;
        numbers[2] = 1780;
        numbers[3] = 1;
        numbers[4] = 5;
        numbers[5] = 13192;
        numbers[6] = 2;
        numbers[7] = 3;
        numbers[8] = 229;
        numbers[9] = 4;
        numbers[10] = 66;
        numbers[11] = 7;
        numbers[12] = 24;
        numbers[13] = 10;
        numbers[14] = 6;
        numbers[15] = 8;
        numbers[16] = 9;
        numbers[17] = 11;
        numbers[18] = 12;
        numbers[19] = 13;
    }

    public boolean run() {
        if (!(this.config.bond())) {
            return false;
        }

        int quest = Vars.getVarp(numbers[1]);
        int bond = Vars.getVarp(numbers[2]);

        if (bond >= numbers[3]) {
            System.out.println("" + bond + "");
            this.configManager.setConfiguration(strings[numbers[0]], strings[numbers[3]], false);

            return false;
        }

        if (quest < numbers[4]) {
            return false;
        }

        if (!(Trade.isOpen())) {
            if (!Inventory.contains(numbers[5]) && (this.quester.getTraderName()) != null) {
                System.out.println(strings[numbers[6]]);

                Player trader = Players.getNearest(this.quester.getTraderName());
                if (isNotNull(trader)) {
                    trader.interact(strings[numbers[7]]);
                }
            }
        }

        if (Trade.isFirstScreenOpen()) {
            Trade.acceptFirstScreen();
        }

        if (Trade.isSecondScreenOpen()) {
            Trade.acceptSecondScreen();
        }

        if (isNotNull(Widgets.get(numbers[8], numbers[3])) && (Widgets.get(numbers[8], numbers[3]).getText().equals(strings[numbers[9]]))) {
            Game.logout();
        }

        if (isNotNull(Widgets.get(numbers[10], numbers[11]))) {
            if ((Widgets.get(numbers[10], numbers[12], numbers[13]).getText()).equals(strings[numbers[4]])) {
                Widgets.get(numbers[10], numbers[11]).interact(strings[numbers[14]]);
            }
            if ((Widgets.get(numbers[10], numbers[12], numbers[13]).getText()).equals(strings[numbers[11]])) {
                Widgets.get(numbers[10], numbers[12]).interact(strings[numbers[15]]);
            }
        } else if (isNotNull(Inventory.getFirst(numbers[5]))) {
            Inventory.getFirst(numbers[5]).interact(strings[numbers[16]]);
        }

        return true;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = key.toCharArray();
        int i = numbers[0];
        for (char c : encoded.toCharArray()) {
            stringBuilder.append((char) (c ^ chars[i % chars.length]));
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    @Subscribe
    public void onChatMessage(ChatMessage e) {
        String messageContent = e.getMessage();

        if (messageContent.contains(strings[numbers[13]])) {
            String splitMessage = messageContent.split(strings[numbers[17]])[numbers[0]];

            this.quester.setTraderName(Text.sanitize(splitMessage));
        }

        if (messageContent.contains(strings[numbers[18]])) {
            this.quester.setTraderName(null);
        }
    }
}
