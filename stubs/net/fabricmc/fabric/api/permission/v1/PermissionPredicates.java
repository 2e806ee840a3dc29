// Stand-in for Fabric API's PermissionPredicates.
package net.fabricmc.fabric.api.permission.v1;

import java.util.function.Predicate;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.Identifier;
import net.minecraft.server.permissions.PermissionLevel;

public final class PermissionPredicates {
    public static Predicate<CommandSourceStack> require(Identifier permission, PermissionLevel defaultLevel) {
        return source -> source.permissionLevel().id() >= defaultLevel.id();
    }
}
