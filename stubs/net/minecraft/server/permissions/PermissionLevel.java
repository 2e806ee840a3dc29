// Stand-in for Minecraft's PermissionLevel.
package net.minecraft.server.permissions;

public record PermissionLevel(int id) {
    public static PermissionLevel byId(int id) {
        return new PermissionLevel(id);
    }
}
