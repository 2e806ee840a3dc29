/*
 * Immutable snapshot of a teleport target, stored as a dimension identifier string plus
 * coordinates and rotation so Gson can serialize it as plain fields.
 */
package uorb.spawncommand.data;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public record SpawnPoint(String dimension, double x, double y, double z, float yaw, float pitch) {
    public static SpawnPoint from(ServerPlayer player) {
        Identifier dimensionId = player.level().dimension().identifier();
        return new SpawnPoint(dimensionId.toString(), player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot());
    }

    public static SpawnPoint overworldOrigin() {
        // Centre of block 0,0 at height 64, with yaw and pitch of 0.
        return new SpawnPoint(Level.OVERWORLD.identifier().toString(), 0.5, 64.0, 0.5, 0.0F, 0.0F);
    }

}
