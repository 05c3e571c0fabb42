// Stand-in for the Minecraft server's BukkitRunnable: a task that the Server ticks.
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
	public long next, period;
	public boolean cancelled;

	public void runTaskTimer(org.bukkit.plugin.Plugin plugin, long delay, long period) {
		this.next = plugin.getServer().ticks + Math.max(1, delay);
		this.period = period;
		plugin.getServer().tasks.add(this);
	}

	public void cancel() {
		cancelled = true;
	}
}
