/*
 * Tracks one player's countdown with a boss bar shown to that player, the start tick and position,
 * and the delay in ticks. TeleportManager creates it, then calls updateBossBar and isComplete on
 * each server tick and reads the start position for movement checks. removePlayer must be called
 * before the object is dropped so that the bar is hidden.
 */
package uorb.spawncommand.teleport;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.phys.Vec3;

final class PendingTeleport {
    private final ServerBossEvent bossBar;
    private final Vec3 startPosition;
    private final int startTick;
    private final int delayTicks;
    private int lastDisplayedSecond = -1;

    PendingTeleport(ServerPlayer player, int startTick, int delaySeconds) {
        this.bossBar = new ServerBossEvent(UUID.randomUUID(), Component.empty(), BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS);
        this.startPosition = player.position();
        this.startTick = startTick;
        // Assumes 20 ticks per second, so 3 seconds becomes 60 ticks.
        this.delayTicks = delaySeconds * 20;

        this.bossBar.addPlayer(player);
        updateBossBar(startTick);
    }

    Vec3 startPosition() {
        return startPosition;
    }

    boolean isComplete(int currentTick) {
        return currentTick - startTick >= delayTicks;
    }

    void updateBossBar(int currentTick) {
        int elapsedTicks = Math.max(0, currentTick - startTick);
        int remainingTicks = Math.max(0, delayTicks - elapsedTicks);
        // Rounded up: 41 remaining ticks gives ceil(2.05) = 3, so the label shows 3 until 40 ticks
        // remain.
        int remainingSeconds = (int) Math.ceil(remainingTicks / 20.0);

        // The name is only resent when the whole-second value changes.
        if (remainingSeconds != lastDisplayedSecond) {
            lastDisplayedSecond = remainingSeconds;
            bossBar.setName(Component.literal("Teleporting in " + remainingSeconds + "..."));
        }
        // The bar drains from full to empty; a zero delay avoids division by zero.
        float progress = delayTicks == 0 ? 0.0F : (float) remainingTicks / delayTicks;
        bossBar.setProgress(Math.max(0.0F, Math.min(1.0F, progress)));
    }

    void removePlayer(ServerPlayer player) {
        bossBar.removePlayer(player);
    }
}
