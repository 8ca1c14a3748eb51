/*
 * Runs the add-on end to end: run builds a fresh server that prints into memory, loads the plug-in
 * through its plugin.yml and so through onEnable, changes chosen settings in the loaded
 * configuration only after that, then types the semicolon-separated lines in order and returns all
 * console text. The tests then look in that text for lines that begin with [Negativity], and for
 * set-back, cancel, kick and death messages.
 */
package me.wall.negativityaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.yaml.snakeyaml.Yaml;

/**
 * Each run loads the plug-in into the stand-in server by its plugin.yml, as the start does, and
 * types player actions into it.
 */
class MainTest {

    /**
     * A three by three stone layer at height 66 over the spot where a joins at 0 64 0, so a stands
     * under a ceiling; the trailing "; " lets more lines follow.
     */
    private static final String UNDER_A_CEILING = "fill -1 66 -1 1 66 1 stone; join a 0 64 0; ";
    /** Twenty-six hits of a at pitch 0 and 20 in turn: the thirteen whose pitch rose by 20 count. */
    private static final String THIRTEEN_COUNTED_HITS = "join a 0 64 0; join b 1 64 1; "
            + String.join("", Collections.nCopies(13, "set a pitch 0; hit a b; set a pitch 20; hit a b; "));

    /**
     * JUnit gives each test method its own empty folder, so config.yml starts absent; the runs
     * inside one test share it, and later runs find the file the first one wrote.
     */
    @TempDir
    File plugins;

    /** Loads the plug-in, sets each "key=value" in its loaded settings, then types the lines. */
    private String run(String lines, String... settings) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 keep the § codes intact in the captured text; the constructor also
        // makes this server the one that Bukkit.getServer answers.
        Server server = new Server(new PrintStream(out, true, "UTF-8"));
        server.load(getClass().getClassLoader(), plugins);
        for (String setting : settings)
            Main.instance.getConfig().set(setting.split("=")[0], new Yaml().load(setting.split("=")[1]));
        // command trims each piece, and an empty piece, such as all of run(""), does nothing.
        for (String line : lines.split(";"))
            server.command(line);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void enablesAndWritesItsConfig() throws Exception {
        assertEquals("[NegativityAddon] Negativity Addon Enabled !\n", run(""));
        assertTrue(new File(plugins, "NegativityAddon/config.yml").isFile());
    }

    @Test
    void kicksAPlayerWhosePingIsOverTheLimit() throws Exception {
        // The ping is set before the move because the move is the only event these lines fire; the
        // test expects the default limit to be below 501 and a limit of -1 to kick no one.
        String lines = "join a 0 64 0; set a ping 501; move a 0 64 0 ground";
        assertTrue(run(lines).contains("a was kicked: §cYou have been kicked for High Ping (501) !"));
        assertFalse(run(lines, "max-ping=-1").contains("kicked"));
    }

    /**
     * Each row holds the lines, the check's config section, the option that undoes the move or
     * hit, and the start of the expected alert; each row is run as configured, with that option
     * false and with the check disabled.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "join a 0 0 0; move a 0 0.5 0 | fly | setback | Fly (reliability 100): PredictedDist",
        "join b 5 0 5; move b 5 0.41999998688697815 5; join a 0 70 0; move a 1 70 0 | fly2 | setback"
                + " | Fly (reliability 100): Impossible Air MotionY - 0.0",
        "fill 0 63 0 0 63 0 stone; join a 0 64 0; move a 0 64.0001 0 | fly2 | setback | Suspicious MotionY - 2.0",
        "fill 0 63 0 0 63 0 stone; join a 0 64.3 0; move a 0 64 0 | speed | setback | Speed (reliability 100): Y - 0.1",
        "join b 5 64 5; move b 6 64 5 ground; " + UNDER_A_CEILING + "move a 1 64 0 ground | speed2 | setback"
                + " | Speed (reliability 100): Faster than normal (1.0,",
        "fill 0 64 1 0 65 1 stone; join a 0.5 64 0.5; join b 0.7 64 3.5; hit a b | forcefield | cancel-hit"
                + " | ForceField (reliability 100): X - 0.19",
        "join a 0 64 0; join b 1 64 1; hit a b; hit a b | forcefield2 | cancel-hit"
                + " | ForceField (reliability 100): Swings - 0, Hits - 2"})
    void alertsAndSetsBackAsConfigured(String lines, String check, String setback, String alert) throws Exception {
        String setBack = setback.equals("setback") ? " was set back" : " was cancelled";
        String out = run(lines);
        assertTrue(out.contains(alert) && out.contains(setBack), out);
        out = run(lines, check + "." + setback + "=false");
        assertTrue(out.contains(alert) && !out.contains(setBack), out);
        // With the check off, no [Negativity] line may appear, so no other check may flag these
        // lines either.
        assertFalse(run(lines, check + ".enable=false").contains("[Negativity]"));
    }

    /**
     * Each row must pass with the default settings and raise no alert: a creative player rising, a
     * rise of 0.41999998688697815 and then a sideways move, a small drop onto stone, a lone
     * one-block move on the ground, and two hits with swings between them.
     */
    @ParameterizedTest
    @CsvSource({
        "join a 0 0 0; set a gamemode creative; move a 0 0.5 0",
        "join b 5 0 5; move b 5 -0.07242780368044066 5; join a 0 0 0; move a 0 0.41999998688697815 0;"
                + " move a 1 0.41999998688697815 0",
        "fill 0 63 0 0 63 0 stone; join a 0 64.125 0; move a 0 64 0",
        "join a 0 64 0; move a 1 64 0 ground",
        "join a 0 64 0; join b 1 64 1; hit a b; swing b; swing a; hit a b"})
    void exemptionsRaiseNoAlert(String lines) throws Exception {
        assertFalse(run(lines).contains("[Negativity]"));
    }

    @Test
    void crasherGuardKillsOrKicksAsConfigured() throws Exception {
        String crash = UNDER_A_CEILING + "move a 9412 64 9412 ground";
        // By default the crash move kills a: the output ends with the death line that setHealth
        // prints.
        assertTrue(run(crash).endsWith("\na died\n"));
        assertTrue(run(crash, "crasher-action=kick").contains("a was kicked: §cDont even try to §4§lcrash §cour server !"));
        // An unknown crasher-action gives the config error and then a Speed alert; the move is
        // typed twice and the output must still end with a death.
        String out = run(crash + "; move a 9412 64 9412 ground", "crasher-action=explode");
        assertTrue(out.contains("§cError in config.yml ! crasher-action must be kill or kick !\n[Negativity] WARNING a Speed"));
        assertTrue(out.endsWith("a died\n"), out);
    }

    @Test
    void broadcastsEachHitWhosePitchRoseAndEachPlayersFourteenth() throws Exception {
        String out = run(THIRTEEN_COUNTED_HITS + "hit a b; set b pitch 50; hit b a; set a pitch 40; hit a b",
                "forcefield2.enable=false");
        // Counts " | " separators, one for each broadcast line, so "x | y\nz | w\n" gives 3 parts
        // and thus 2; forcefield2 is off because hits without swings would add ForceField alerts.
        assertEquals(15, out.split(" \\| ").length - 1, out);
        assertTrue(out.endsWith("\n39.5 | 0.0\n29.5 | 20.0\ncheater?\n"), out);
    }

    @Test
    void resetsTheCountsEveryHundredTicks() throws Exception {
        assertFalse(run("join a 0 64 0; join b 1 64 1; hit a b; swing a; hit a b; tick 100; swing a; hit a b")
                .contains("[Negativity]"));
        String fourteenth = "set a pitch 40; hit a b";
        // The fourteenth hit is still flagged after 99 ticks but not after 100, so the counts are
        // cleared on the hundredth tick.
        assertTrue(run(THIRTEEN_COUNTED_HITS + "tick 99; " + fourteenth, "forcefield2.enable=false")
                .contains("cheater?"));
        assertFalse(run(THIRTEEN_COUNTED_HITS + "tick 100; " + fourteenth, "forcefield2.enable=false")
                .contains("cheater?"));
    }
}
