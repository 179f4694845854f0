package app.quest.cooksassistant;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.quest.SquireQuesterConfig;

import net.runelite.api.Client;
import net.runelite.api.Quest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Starting Quest")
public class StartQuestTask extends Task
{
    private static final Logger log = LoggerFactory.getLogger(StartQuestTask.class);

    private static final int QUEST_STATE_SCRIPT = 4024;

    private final Client client;
    private final SquireQuesterConfig config;

    private static boolean isZero(int a) { return a == 0; }

    private static boolean isNotSame(Object a, Object b) { return a != b; }

    @Inject
    public StartQuestTask(Client client, SquireQuesterConfig config)
    {
        this.client = client;
        this.config = config;
    }

    // Runs the client script with the quest id and returns the top of the int stack
    private int queryScriptValue(int id)
    {
        client.runScript(QUEST_STATE_SCRIPT, id);
        return client.getIntStack()[0];
    }

    @Override
    public boolean run()
    {
        if (isNotSame(config.quest(), QuestId.BELOW_ICE_MOUNTAIN))
        {
            return false;
        }

        if (isZero(queryScriptValue(Quest.BELOW_ICE_MOUNTAIN.getId())))
        {
        }

        System.out.println("Progress: " + queryScriptValue(Quest.BELOW_ICE_MOUNTAIN.getId()));
        return true;
    }

}
