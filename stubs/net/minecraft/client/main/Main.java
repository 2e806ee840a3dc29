// Stand-in for the game and Fabric Loader: starts the mod, then plays one player from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public final class Main {
    private static final String USAGE = "Usage: /<command> | move <x> <y> <z> [<yaw> <pitch> [<dimension>]] | hurt <amount>";

    public static void main(String[] args) throws Exception {
        // Entries must be plain class-name strings; Fabric Loader also accepts adapter objects and
        // Class::member references.
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // A mod with no client array fails here, whereas Fabric Loader treats an absent entrypoint
        // type as empty.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }

        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = new ServerPlayer();
        player.moveTo(server.getLevel(Level.OVERWORLD), 0.5, 64.0, 0.5, 0.0F, 0.0F);
        server.getPlayerList().placeNewPlayer(player);
        CommandSourceStack source = new CommandSourceStack(player, PermissionLevel.byId(4));
        Queue<String> lines = new ConcurrentLinkedQueue<>();
        Thread input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        input.setDaemon(true);
        input.start();
        for (boolean ended = false; !ended; Thread.sleep(50)) {
            ended = !input.isAlive();
            for (String line = lines.poll(); line != null; line = lines.poll()) {
                String[] words = line.trim().split("\\s+");
                int count = words.length;
                try {
                    if (words[0].startsWith("/")) {
                        server.getDispatcher().execute(line.trim().substring(1), source);
                    } else if (words[0].equals("move") && (count == 4 || count == 6 || count == 7)) {
                        ServerLevel level = count < 7 ? player.level() : server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.tryParse(words[6])));
                        float yRot = count < 6 ? player.getYRot() : Float.parseFloat(words[4]);
                        float xRot = count < 6 ? player.getXRot() : Float.parseFloat(words[5]);
                        if (level == null) {
                            System.err.println("Unknown dimension: " + words[6]);
                        } else {
                            player.moveTo(level, Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), yRot, xRot);
                        }
                    } else if (words[0].equals("hurt") && count == 2) {
                        player.hurt(new DamageSource(), Float.parseFloat(words[1]));
                    } else {
                        System.err.println(USAGE);
                    }
                } catch (CommandSyntaxException exception) {
                    player.sendSystemMessage(Component.literal(exception.getMessage()));
                } catch (NumberFormatException exception) {
                    System.err.println(USAGE);
                }
            }
            // Ticks once after each 50 ms pause plus line handling, so it runs slower than the
            // game's fixed 20 ticks a second.
            server.tickServer();
        }
        server.getPlayerList().remove(player);
    }
}
