// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends LivingEntity {
    public final List<String> seen = new ArrayList<>();
    private final UUID uuid = UUID.randomUUID();
    private ServerLevel level;
    private Vec3 position;
    private float yRot;
    private float xRot;

    public void see(String line) {
        System.out.println(line);
        seen.add(line);
    }

    public UUID getUUID() {
        return uuid;
    }

    public void sendSystemMessage(Component message) {
        see(message.text());
    }

    public ServerLevel level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void moveTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.position = new Vec3(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /**
     * Ignores relatives and resetCamera, treats coordinates as absolute, and records a "Player at"
     * line.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean resetCamera) {
        moveTo(level, x, y, z, yRot, xRot);
        see("Player at " + level.dimension().identifier() + " " + x + " " + y + " " + z + " facing " + yRot + " " + xRot);
    }
}
