/*
 * Server-side entry point: loads the saved state once, then gives that same object to the teleport
 * manager and the commands, so a later /setspawn change is seen by pending and future teleports.
 * Events are hooked before the commands are registered.
 */
package uorb.spawncommand;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import uorb.spawncommand.commands.SpawnCommands;
import uorb.spawncommand.config.SpawnConfigManager;
import uorb.spawncommand.data.SpawnState;
import uorb.spawncommand.teleport.TeleportManager;

public class SpawnCommandMod implements ModInitializer {
    public static final String MOD_ID = "spawn-command-mod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        SpawnState state = SpawnConfigManager.load();
        TeleportManager teleportManager = new TeleportManager(state);
        teleportManager.registerEvents();
        SpawnCommands.register(state, teleportManager);
        LOGGER.info("SpawnCommandMod initialized.");
    }
}
