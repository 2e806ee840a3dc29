/*
 * Registers /setspawn and /spawn each time the command registration callback fires. /setspawn
 * captures the calling player's position and rotation into the shared state and writes it to disk
 * at once. /spawn hands the player to the teleport manager, which chooses between an immediate and
 * a delayed teleport. Both commands reject non-player sources through getPlayerOrException.
 */
package uorb.spawncommand.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.permission.v1.PermissionPredicates;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;

import uorb.spawncommand.config.SpawnConfigManager;
import uorb.spawncommand.data.SpawnPoint;
import uorb.spawncommand.data.SpawnState;
import uorb.spawncommand.teleport.TeleportManager;

public final class SpawnCommands {
    private SpawnCommands() {
    }

    public static void register(SpawnState state, TeleportManager teleportManager) {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                register(dispatcher, registryAccess, state, teleportManager));
    }

    private static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess, SpawnState state, TeleportManager teleportManager) {
        dispatcher.register(Commands.literal("setspawn")
                .requires(PermissionPredicates.require(Identifier.tryParse("fabric.command.spawn.set"), PermissionLevel.byId(4)))
                .executes(context -> setSpawn(context.getSource(), state)));

        dispatcher.register(Commands.literal("spawn")
                .executes(context -> spawn(context.getSource(), teleportManager)));
    }

    private static int setSpawn(CommandSourceStack source, SpawnState state) throws CommandSyntaxException {
        // Throws a syntax exception for non-player sources such as the console, so nothing is
        // stored.
        ServerPlayer player = source.getPlayerOrException();
        SpawnPoint spawnPoint = SpawnPoint.from(player);
        state.setSpawnPoint(spawnPoint);
        // Saved immediately so the point survives a restart; a failed save is only logged, and the
        // in-memory point still applies.
        SpawnConfigManager.save(state);
        // The true flag also broadcasts the feedback to operators.
        source.sendSuccess(() -> Component.literal("Spawn point set."), true);
        return 1;
    }

    private static int spawn(CommandSourceStack source, TeleportManager teleportManager) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        teleportManager.start(player);
        return 1;
    }
}
