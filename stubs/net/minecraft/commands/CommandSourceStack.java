// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.slf4j.LoggerFactory;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final PermissionLevel permissionLevel;

    public CommandSourceStack(ServerPlayer player, PermissionLevel permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public PermissionLevel permissionLevel() {
        return permissionLevel;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        Component component = message.get();
        player.sendSystemMessage(component);
        if (broadcastToOps) {
            // Only logs the UUID; the game names the player and also informs other operators.
            LoggerFactory.getLogger("Server").info("[{}: {}]", player.getUUID(), component.text());
        }
    }
}
