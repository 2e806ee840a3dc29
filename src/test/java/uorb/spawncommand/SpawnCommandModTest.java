/*
 * Exercises the spawn command mod against the stub game, one scenario per test. start resets the
 * config file, initializes the mod, then builds a fresh server and a player at 5, 70, -3 facing
 * 90, 10. Every test calls start first because run, tick, move and last use the server and player
 * it sets. The tests then drive /setspawn and /spawn, tick the server, and move or hurt the
 * player. They check the saved config JSON and, in order, the lines the player saw.
 */
package uorb.spawncommand;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SpawnCommandModTest {
    /**
     * Relative to the working directory, matching the config folder of the stub FabricLoader.
     */
    static final Path CONFIG = Path.of("config/spawn-command-mod.json");
    static final String TELEPORTED = "Player at minecraft:overworld 5.0 70.0 -3.0 facing 90.0 10.0";
    MinecraftServer server;
    ServerPlayer player;

    // As the game does, with this config (none for null); an operator joins.
    void start(String config) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first makes null mean no file, and drops any spawn point that an earlier start
        // in the same test saved.
        Files.deleteIfExists(CONFIG);
        if (config != null) {
            Files.writeString(CONFIG, config);
        }
        // Must come before the server is built, because the server's constructor fires command
        // registration only to the listeners present at that moment.
        new SpawnCommandMod().onInitialize();
        server = new MinecraftServer();
        player = new ServerPlayer();
        player.moveTo(server.getLevel(Level.OVERWORLD), 5, 70, -3, 90, 10);
        server.getPlayerList().placeNewPlayer(player);
    }

    void run(String command, int permissionLevel) throws CommandSyntaxException {
        server.getDispatcher().execute(command, new CommandSourceStack(player, PermissionLevel.byId(permissionLevel)));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    void move(double x) {
        // Also resets facing to 0, 0 from the starting 90, 10.
        player.moveTo(player.level(), x, 70, -3, 0, 0);
    }

    JsonObject config() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    String last() {
        return player.seen.get(player.seen.size() - 1);
    }

    @Test
    void loadingWritesDefaultsAndRegistersCommands() throws Exception {
        start(null);
        assertEquals("{\"teleport_delay\":3,\"cancel_on_move\":true,\"cancel_on_damage\":true}", config().toString());
        run("spawn", 0);
        assertEquals(List.of("Spawn point has not been set."), player.seen);
    }

    @Test
    void configKeysMissingAreWrittenBackAndNegativeDelayIsImmediate() throws Exception {
        // A negative delay teleports within the /spawn call itself, and the missing cancel keys
        // are written back as true.
        start("{\"teleport_delay\": -2}");
        assertTrue(config().get("cancel_on_damage").getAsBoolean());
        run("setspawn", 4);
        move(20);
        run("spawn", 0);
        assertEquals(TELEPORTED, last());
        start("");
        assertEquals(3, config().get("teleport_delay").getAsInt());
        // Malformed JSON still lets commands run, with no spawn point loaded.
        start("{");
        run("spawn", 0);
        assertEquals("Spawn point has not been set.", last());
    }

    @Test
    void setSpawnIsForLevelFourPlayersOnly() throws Exception {
        start(null);
        assertThrows(CommandSyntaxException.class, () -> run("setspawn", 3));
        // A level-4 source without a player fails too, and neither failure writes spawn_point.
        assertThrows(CommandSyntaxException.class, () -> server.getDispatcher().execute("setspawn", new CommandSourceStack(null, PermissionLevel.byId(4))));
        assertNull(config().get("spawn_point"));
        run("setspawn", 4);
        assertEquals("{\"dimension\":\"minecraft:overworld\",\"x\":5.0,\"y\":70.0,\"z\":-3.0,\"yaw\":90.0,\"pitch\":10.0}", config().get("spawn_point").toString());
        assertEquals(List.of("Spawn point set."), player.seen);
    }

    @Test
    void spawnCountsDownOnTheBarThenTeleports() throws Exception {
        start(null);
        run("setspawn", 4);
        move(20);
        run("spawn", 0);
        // Thirty ticks show 3 then 2; the repeated /spawn removes that bar and restarts the count
        // at 3.
        tick(30);
        run("spawn", 0);
        // The teleport comes on the 60th tick after the latest /spawn, not before.
        tick(59);
        assertEquals(20, player.getX());
        tick(1);
        // Each percentage is the seconds remaining over 3, rounded, so 2/3 gives 67; the stub bar
        // prints once per title, so each second appears only once.
        assertEquals(List.of("Spawn point set.", "Boss bar: Teleporting in 3... 100%", "Boss bar: Teleporting in 2... 67%", "Boss bar removed",
                "Boss bar: Teleporting in 3... 100%", "Boss bar: Teleporting in 2... 67%", "Boss bar: Teleporting in 1... 33%", "Boss bar: Teleporting in 0... 0%",
                "Boss bar removed", TELEPORTED), player.seen);
    }

    @Test
    void movingCancelsUnlessTurnedOff() throws Exception {
        start(null);
        run("setspawn", 4);
        run("spawn", 0);
        // A 0.009-block shift plus the turn is tolerated; 0.02 from where /spawn ran cancels on
        // the next tick.
        move(5.009);
        tick(1);
        assertEquals(2, player.seen.size());
        move(5.02);
        tick(1);
        assertEquals(List.of("Spawn point set.", "Boss bar: Teleporting in 3... 100%", "Boss bar removed", "Teleport cancelled!"), player.seen);
        start("{\"cancel_on_move\": false}");
        run("setspawn", 4);
        run("spawn", 0);
        // The spawn point is moved mid-countdown and the teleport targets the new point, so the
        // destination is read when the countdown ends.
        player.moveTo(server.getLevel(Level.OVERWORLD), 1, 2, 3, 0, 0);
        run("setspawn", 4);
        tick(60);
        assertEquals("Player at minecraft:overworld 1.0 2.0 3.0 facing 0.0 0.0", last());
    }

    @Test
    void damageCancelsUnlessTurnedOffAndStillHurts() throws Exception {
        start(null);
        run("setspawn", 4);
        run("spawn", 0);
        player.hurt(new DamageSource(), 4);
        // The damage still lands, 20 minus 4 leaves 16, and cancelling needs no tick.
        assertEquals(16, player.getHealth());
        assertEquals("Teleport cancelled!", last());
        start("{\"cancel_on_damage\": false}");
        run("setspawn", 4);
        run("spawn", 0);
        player.hurt(new DamageSource(), 4);
        tick(60);
        assertEquals(TELEPORTED, last());
    }

    @Test
    void badDimensionsLeaveThePlayerInPlace() throws Exception {
        // Delay 0 makes the checks run at once; the capitals and the space make Identifier parsing
        // fail.
        start("{\"teleport_delay\": 0, \"spawn_point\": {\"dimension\": \"Bad Name\"}}");
        run("spawn", 0);
        assertEquals(List.of("Saved spawn dimension is invalid."), player.seen);
        // This parses, but the stub server loads only the overworld and the nether.
        start("{\"teleport_delay\": 0, \"spawn_point\": {\"dimension\": \"minecraft:the_end\"}}");
        run("spawn", 0);
        assertEquals(List.of("Saved spawn dimension is not loaded."), player.seen);
        assertEquals(5, player.getX());
    }

    @Test
    void leavingDropsTheCountdown() throws Exception {
        start(null);
        run("setspawn", 4);
        move(20);
        run("spawn", 0);
        // Leaving for one tick ends the countdown silently: no teleport, and no line after the
        // first bar.
        server.getPlayerList().remove(player);
        tick(1);
        server.getPlayerList().placeNewPlayer(player);
        tick(60);
        assertEquals(20, player.getX());
        assertEquals(2, player.seen.size());
    }
}
