package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.List;

import net.unethicalite.api.commons.Time;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the plug-in's tasks, one pass a game tick, until its thread is interrupted.
 */
public class TaskManager implements Runnable
{
	private static final Logger log = LoggerFactory.getLogger(TaskManager.class);

	private final List<Task> tasks = new ArrayList<>();
	private volatile String currentTask;

	public String getCurrentTask()
	{
		return currentTask;
	}

	public void setTasks(List<Task> tasks)
	{
		this.tasks.clear();
		this.tasks.addAll(tasks);
	}

	@Override
	public void run()
	{
		while (Time.sleepTicks(1))
		{
			loop();
		}
	}

	// Runs the tasks in order; the first that returns true is the current task and ends the pass
	private void loop()
	{
		String current = null;
		for (Task task : tasks)
		{
			String name = task.getClass().getAnnotation(TaskDesc.class).name();
			try
			{
				if (task.run())
				{
					current = name;
					break;
				}
			}
			catch (RuntimeException e)
			{
				log.error("Task {} failed", name, e);
			}
		}
		currentTask = current;
	}
}
