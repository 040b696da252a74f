/*
 * Drives the plugin end to end through the simulated server's line interface. Each test starts a
 * fresh server in a temporary plugins folder with one staff player and two plain players. It then
 * types join, command, chat, hit, break and quit lines and checks received messages, positions and
 * the YAML files written. setPoints and freezeBob build the shared state of three saved points
 * with Bob controlled by Staff.
 */
package fr.bradebex.screenshare;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.List;
import org.bukkit.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class ScreenShareTest {
    @TempDir File plugins;
    Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(plugins);
        // A join line takes a name, x, y and z, then permissions; only Staff gets any, so Bob and
        // Carl fail every permission check.
        run("join Staff 0 64 0 ss.use control.spawncontrollato control.spawnmoderatore control.spawnac", "join Bob 1 64 1", "join Carl 2 64 2");
    }

    /**
     * Runs the lines in order and returns only the last one's report, so run("join Bob 1 64 1",
     * "Bob hit Carl") yields the hit result.
     */
    String run(String... lines) {
        String result = null;
        for (String line : lines) result = server.handle(line);
        return result;
    }

    String got(String name) {
        // Joins everything the player received since joining, so tests match with contains or
        // endsWith to skip setup messages.
        return String.join("\n", server.getPlayer(name).getReceived());
    }

    YamlConfiguration file(String name) {
        // Files live in the data folder that the server names after plugin.yml's name.
        return YamlConfiguration.loadConfiguration(new File(plugins, "ScreenShare/" + name));
    }

    List<Double> x(String... names) {
        return List.of(names).stream().map(name -> server.getPlayer(name).getLocation().getX()).toList();
    }

    // The cheater point at x 10.5, the staffer point at 20.5, the finish at 30.5.
    void setPoints() {
        for (int i = 0; i < 3; i++) {
            // For i = 0, 1, 2, Staff stands at x 10.5, 20.5 and 30.5, with z -3.7, before the
            // matching set command.
            server.getPlayer("Staff").teleport(new Location(server.getWorld("world"), 10 * i + 10.5, 64, -3.7, 0, 0));
            run("Staff /" + new String[] {"setcheater", "setstaffer", "setfinish"}[i]);
        }
    }

    void freezeBob() {
        setPoints();
        run("Staff /freeze Bob");
    }

    @Test
    void loadingWritesConfigAndLocationFile() {
        assertEquals("ban %PLAYER% Cheating", file("config.yml").getString("CheatingBan"));
        assertTrue(new File(plugins, "ScreenShare/location.yml").exists());
    }

    @Test
    void setCommandsSaveThePosition() {
        setPoints();
        YamlConfiguration points = file("location.yml");
        assertEquals(List.of(10.5, 20.5, 30.5), List.of(points.getDouble("spawnControllato.x"), points.getDouble("spawnMod.x"), points.getDouble("spawnAC.x")));
        // Replies truncate coordinates: 10.5 shows as 10, and -3.7 as -3, not -4.
        assertTrue(got("Staff").contains("§aSpawn Cheater set at §f(10, 64, -3)\n§aSpawn Staffer set at §f(20, 64, -3)"));
    }

    @Test
    void freezeSendsBothToTheirPointsWithTheVerdicts() {
        freezeBob();
        assertEquals(List.of(10.5, 20.5), x("Bob", "Staff"));
        assertEquals("§eStaff controls Bob\n§cYou are under control", got("Bob"));
        assertEquals("§eStaff controls Bob", got("Carl"));
        // Clickable verdict lines arrive as text with (hover: ...) and (click: ...) parts, so each
        // one is matched separately.
        for (String line : new String[] {"§aBob frozen\n§eStaff controls Bob\n§7Verdict for Bob:\n§c[Cheating] (hover: §7Ban for cheating)",
                "(click: /ban Bob Cheating)", "(click: /ban Bob Refusal)", "(click: /ban Bob Admitted)", "(click: /control Bob)"})
            assertTrue(got("Staff").contains(line), line);
    }

    @Test
    void freezeAgainReleasesBothToTheFinish() {
        freezeBob();
        // The second command on Bob ends the pair, so Bob's next chat is public again.
        run("Staff /control Bob", "Bob hi");
        assertTrue(got("Staff").endsWith("§aBob released\n<Bob> hi"));
        assertEquals(List.of(30.5, 30.5), x("Bob", "Staff"));
    }

    @Test
    void frozenPlayerNeitherTakesNorDealsDamage() {
        freezeBob();
        // Only hits with Bob on either side are cancelled; Carl can still hit Staff.
        assertEquals(List.of("hit cancelled", "hit cancelled", "hit"), List.of(run("Bob hit Carl"), run("Carl hit Bob"), run("Carl hit Staff")));
    }

    @Test
    void staffIsToldWhenTheFrozenPlayerQuits() {
        freezeBob();
        run("Bob quit");
        assertTrue(got("Staff").endsWith("§7 The Cheater Disconnect"));
        // The rejoined Bob is a new Player object and his hit passes, so he is not treated as
        // controlled.
        assertEquals("hit", run("join Bob 1 64 1", "Bob hit Carl"));
        run("Staff /freeze Bob");
        assertTrue(got("Staff").endsWith("(click: /control Bob)"));
    }

    @Test
    void pairChatsPrivately() {
        freezeBob();
        run("Bob hello", "Staff hi", "Carl hey");
        String chat = "§7[Control] Bob: §fhello\n§7[Control] Staff: §fhi\n<Carl> hey";
        assertTrue(got("Bob").endsWith(chat) && got("Staff").endsWith(chat));
        // Carl sees none of the pair's [Control] lines.
        assertEquals("§eStaff controls Bob\n<Carl> hey", got("Carl"));
    }

    @Test
    void frozenPlayerRunsNoCommand() {
        freezeBob();
        // The command is cancelled at preprocessing, before any command handler runs.
        run("Bob /freeze Carl");
        assertTrue(got("Bob").endsWith("§cNo commands while under control"));
    }

    @Test
    void frozenPlayerBreaksNoBlock() {
        freezeBob();
        assertEquals(List.of("break cancelled", "block broken"), List.of(run("Bob break"), run("Carl break")));
    }

    @Test
    void refusals() {
        // Dave joins with one permission and is refused below as exempt; the console passes
        // permission checks here but is not a player.
        run("join Dave 3 64 3 ss.bypass", "Carl /freeze Bob", "Carl /setstaffer", "console /setcheater", "console /freeze Bob");
        run("Staff /freeze", "Staff /freeze Nobody", "Staff /freeze Staff", "Staff /freeze Dave");
        assertEquals("§cNo permission\n§cYou don't have permissions", got("Carl"));
        assertEquals(" Created by Alder_\n Use /control [player]\n§7§cPlayer not found\n§cNot yourself\n§cDave is exempt", got("Staff"));
        // The console's /setcheater stops at the player check, so no cheater point is written.
        assertNull(file("location.yml").get("spawnControllato.x"));
    }
}
