/*
 * Config and runtime state shared by the commands and the teleport manager; the snake_case field
 * names are the JSON keys.
 */
package uorb.spawncommand.data;

public class SpawnState {
    private int teleport_delay = 3;
    private boolean cancel_on_move = true;
    private boolean cancel_on_damage = true;
    private SpawnPoint spawn_point;

    public int teleportDelay() {
        // A negative configured delay is read as 0, which means an immediate teleport.
        return Math.max(0, teleport_delay);
    }

    public boolean cancelOnMove() {
        return cancel_on_move;
    }

    public boolean cancelOnDamage() {
        return cancel_on_damage;
    }

    public SpawnPoint spawnPoint() {
        return spawn_point;
    }

    public void setSpawnPoint(SpawnPoint spawnPoint) {
        this.spawn_point = spawnPoint;
    }
}
