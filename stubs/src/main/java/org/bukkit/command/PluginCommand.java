// Stand-in for Bukkit's PluginCommand: a command of plugin.yml.
package org.bukkit.command;

import lombok.*;

@Setter
public class PluginCommand {

    private CommandExecutor executor;

    public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }
}
