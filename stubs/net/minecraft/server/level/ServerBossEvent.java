// Stand-in for Minecraft's ServerBossEvent.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new HashSet<>();
    private Component name;
    private Component shownName;

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    public void removePlayer(ServerPlayer player) {
        if (players.remove(player)) {
            player.see("Boss bar removed");
        }
    }

    public void setName(Component name) {
        this.name = name;
    }

    public void setProgress(float progress) {
        // Prints only when the title has changed; the game sends every progress update to its
        // players.
        if (!name.equals(shownName)) {
            shownName = name;
            players.forEach(player -> player.see("Boss bar: " + name.text() + " " + Math.round(progress * 100) + "%"));
        }
    }
}
