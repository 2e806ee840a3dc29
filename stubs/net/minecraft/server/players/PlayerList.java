// Stand-in for Minecraft's PlayerList.
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final Map<UUID, ServerPlayer> players = new HashMap<>();

    public ServerPlayer getPlayer(UUID uuid) {
        return players.get(uuid);
    }

    /**
     * Only maps UUID to player; Minecraft's version also joins the player to the world.
     */
    public void placeNewPlayer(ServerPlayer player) {
        players.put(player.getUUID(), player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player.getUUID());
    }
}
