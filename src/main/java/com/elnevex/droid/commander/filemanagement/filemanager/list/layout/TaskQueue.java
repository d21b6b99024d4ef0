package com.elnevex.droid.commander.filemanagement.filemanager.list.layout;

import app.thumbnail.ThumbnailTask;

import java.util.ArrayList;

/**
 * A class to handle task queues.
 * The task queue is used to add ThumbnailTasks,
 * which are performed one by one (thread).
 */
public class TaskQueue {

	public interface Callback {

		public void onComplete();

	}

	public boolean running = false;
	public ArrayList<ThumbnailTask> tasks;
	/**
	 * Static, so clear() on one queue stops every TaskQueue until the next enqueue.
	 */
	public static boolean stopped;

	/**
	 * Starts the head task only if it is not already loading. That task's onFinished drives the
	 * next call.
	 */
	private void runNext() {

		// Skip if stopped
		if (stopped) {
			setRunning(false);
			return;
		}

		if (!running) {
			setRunning(true);
		}
		// Needs a non-empty list. It is reached only after a task is added or when toKeep still
		// holds tasks.
		ThumbnailTask nextTask = tasks.get(0);

		// Execute the next task
		if (!nextTask.loading) {
			nextTask.loading = true;
			nextTask.execute();
		}

	}

	/**
	 * Moves a task to the front of the queue
	 *
	 * @param index task to move to the front
	 * @return whether the item could be found
	 */
	public boolean moveToFront(int index) {
		if (tasks == null) {
			return false;
		}

		for (int i = 0; i < tasks.size(); i++) {

			ThumbnailTask task = tasks.get(i);

			// Move item to front
			if (task.index == index) {
				tasks.remove(i);
				tasks.add(0, task);
				return true;
			}
		}
		return false;
	}

	/**
	 * Stops the queue
	 */
	public void clear() {
		// Drops all pending tasks. A task already executing still calls onFinished, which then
		// only resets running.
		stopped = true;
		tasks = null;
	}

	/**
	 * Adds a ThumbnailTask to the queue
	 */
	public void enqueue(ThumbnailTask task) {

		if (stopped) {
			stopped = false;
		}

		// On finishing, each task removes loaded tasks and starts the new head, so tasks run one
		// at a time.
		task.onFinished = () -> {
			if (tasks != null) {

				ArrayList<ThumbnailTask> toKeep = new ArrayList<>(tasks);

				for (int i = 0; i < tasks.size(); i++) {

					ThumbnailTask queued = tasks.get(i);
					if (queued.loaded) {
						toKeep.remove(queued);
					}
				}
				tasks = toKeep;

				if (toKeep.size() > 0) {
					runNext();
				} else {
					setRunning(false);
				}
			} else
				setRunning(false);
		};

		if (tasks == null)
			tasks = new ArrayList<>();
		// New tasks go to the front, so the most recently requested thumbnail runs next.
		tasks.add(0, task);

		// Starts only when idle. A busy queue picks up the new head after the current task
		// finishes.
		if (!running) {
			runNext();
		}

	}

	private void setRunning(boolean running) {
		this.running = running;

	}
}
