package gg.normetro.client.plugins;

import com.google.inject.Binder;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in whose tasks, created through its injector, run in a loop on their own thread while
 * it is started.
 */
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private final List<Task> registered = new ArrayList<>();
	private Thread loop;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public TaskManager getManager()
	{
		return manager;
	}

	@Override
	public void configure(Binder binder)
	{
		binder.bind(TaskManager.class).toInstance(manager);
	}

	@Override
	public void startUp()
	{
		EventBus eventBus = injector.getInstance(EventBus.class);
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			tasks.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
				registered.add(task);
			}
		}
		manager.setTasks(tasks);
		onStart();
		loop = new Thread(manager, getClass().getSimpleName());
		loop.start();
	}

	@Override
	public void shutDown() throws InterruptedException
	{
		loop.interrupt();
		loop.join();
		EventBus eventBus = injector.getInstance(EventBus.class);
		registered.forEach(eventBus::unregister);
		registered.clear();
		onStop();
	}
}
