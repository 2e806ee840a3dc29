/*
 * Runs delayed teleports to the saved spawn point. start either teleports at once when the delay
 * is zero or records a PendingTeleport keyed by player UUID. The end-of-tick handler advances its
 * own tick counter and, for each pending entry, drops it if the player has left, cancels it on
 * movement, or teleports once the delay has elapsed. When configured, damage also cancels a
 * pending teleport. Keying by UUID keeps at most one countdown per player.
 */
package uorb.spawncommand.teleport;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import uorb.spawncommand.data.SpawnPoint;
import uorb.spawncommand.data.SpawnState;

public class TeleportManager {
    /**
     * Compared with squared distance, so any movement of more than 0.01 blocks from the start
     * position cancels.
     */
    private static final double MOVEMENT_EPSILON_SQUARED = 0.0001;

    private final SpawnState state;
    private final Map<UUID, PendingTeleport> pendingTeleports = new HashMap<>();
    /**
     * Counts end-of-tick callbacks since registration; only differences between its values are
     * used.
     */
    private int currentTick;

    public TeleportManager(SpawnState state) {
        this.state = state;
    }

    public void registerEvents() {
        ServerTickEvents.END_SERVER_TICK.register(this::tick);
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof ServerPlayer player && state.cancelOnDamage() && pendingTeleports.containsKey(player.getUUID())) {
                cancel(player, true);
            }
            // The damage itself is still allowed; the hook only observes the hit.
            return true;
        });
    }

    public void start(ServerPlayer player) {
        SpawnPoint spawnPoint = state.spawnPoint();
        if (spawnPoint == null) {
            player.sendSystemMessage(Component.literal("Spawn point has not been set."));
            return;
        }

        // Replaces any existing countdown without a message, so repeating /spawn restarts the
        // timer.
        cancel(player, false);
        int delaySeconds = state.teleportDelay();
        if (delaySeconds == 0) {
            teleport(player, spawnPoint);
            return;
        }

        // Stamped with the current counter, and first checked on the next tick after the counter
        // is incremented.
        pendingTeleports.put(player.getUUID(), new PendingTeleport(player, currentTick, delaySeconds));
    }

    private void tick(MinecraftServer server) {
        // Incremented before the checks, so a 60-tick delay started at counter 10 completes when
        // the counter reaches 70.
        currentTick++;
        Iterator<Map.Entry<UUID, PendingTeleport>> iterator = pendingTeleports.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingTeleport> entry = iterator.next();
            ServerPlayer player = server.getPlayerList().getPlayer(entry.getKey());
            // Null once the player has disconnected; the entry is dropped without touching the
            // boss bar.
            if (player == null) {
                iterator.remove();
                continue;
            }

            PendingTeleport pendingTeleport = entry.getValue();
            // Measured against the position at the start of the countdown rather than the previous
            // tick, so slow drift also adds up to a cancel.
            if (state.cancelOnMove() && pendingTeleport.startPosition().distanceToSqr(player.position()) > MOVEMENT_EPSILON_SQUARED) {
                pendingTeleport.removePlayer(player);
                player.sendSystemMessage(Component.literal("Teleport cancelled!"));
                iterator.remove();
                continue;
            }

            pendingTeleport.updateBossBar(currentTick);
            if (pendingTeleport.isComplete(currentTick)) {
                pendingTeleport.removePlayer(player);
                iterator.remove();
                // The spawn point is read again here, so a /setspawn during the countdown changes
                // the destination.
                teleport(player, state.spawnPoint());
            }
        }
    }

    /**
     * Removes the entry first; start passes notify false when replacing a countdown, and the
     * damage hook passes true.
     */
    private void cancel(ServerPlayer player, boolean notify) {
        PendingTeleport pendingTeleport = pendingTeleports.remove(player.getUUID());
        if (pendingTeleport == null) {
            return;
        }

        pendingTeleport.removePlayer(player);
        if (notify) {
            player.sendSystemMessage(Component.literal("Teleport cancelled!"));
        }
    }

    private void teleport(ServerPlayer player, SpawnPoint spawnPoint) {
        if (spawnPoint == null) {
            player.sendSystemMessage(Component.literal("Spawn point has not been set."));
            return;
        }

        // tryParse returns null for a malformed identifier string, such as one from a hand-edited
        // config.
        Identifier dimensionId = Identifier.tryParse(spawnPoint.dimension());
        if (dimensionId == null) {
            player.sendSystemMessage(Component.literal("Saved spawn dimension is invalid."));
            return;
        }

        ResourceKey<Level> worldKey = ResourceKey.create(Registries.DIMENSION, dimensionId);
        ServerLevel world = player.level().getServer().getLevel(worldKey);
        if (world == null) {
            player.sendSystemMessage(Component.literal("Saved spawn dimension is not loaded."));
            return;
        }

        // An empty relative set makes every coordinate and angle absolute.
        player.teleportTo(world, spawnPoint.x(), spawnPoint.y(), spawnPoint.z(), Set.of(), spawnPoint.yaw(), spawnPoint.pitch(), true);
    }
}
