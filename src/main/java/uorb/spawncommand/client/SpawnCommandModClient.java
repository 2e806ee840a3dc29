/*
 * Client entry point with an empty initializer; all behaviour runs on the server.
 */
package uorb.spawncommand.client;

import net.fabricmc.api.ClientModInitializer;

public class SpawnCommandModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
    }
}
