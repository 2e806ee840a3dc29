// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Only the overworld and the nether exist, so the_end gets no level, unlike the game.
        for (ResourceKey<Level> dimension : List.of(Level.OVERWORLD, ResourceKey.<Level>create(Registries.DIMENSION, Identifier.tryParse("the_nether")))) {
            levels.put(dimension, new ServerLevel(this, dimension));
        }
        // Registry access is null here; Fabric passes a real build context.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, Commands.CommandSelection.INTEGRATED);
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public void tickServer() {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
