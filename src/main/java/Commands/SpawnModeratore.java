package Commands;

/**
 * Saves the point where the freeze command sends the staff member.
 */
public class SpawnModeratore extends SpawnControllato {

    public SpawnModeratore() {
        super("control.spawnmoderatore", "spawnMod", "Staffer");
    }
}
