/*
 * Runs the plugin end to end through org.bukkit.Server.run. Each test feeds typed lines, collects
 * standard output as the replies, and checks that text or the files written under the temporary
 * folder's plugins/NoStealForReal directory. The cases cover log lines per click action, Discord
 * relay commands chosen by config, log search, the log view and per-player ignored containers.
 */
package com.pack;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays typed lines on the stand-in server and reads the replies and data files.
 */
class NoStealForRealTest {
    /**
     * Fields are player, click, world, x, y, z, block type, action, amount and item; enchantment
     * name and level pairs may follow.
     */
    static final String CLICK = "Alex click w 0 0 0 CHEST PICKUP_ALL 1 DIAMOND\n";

    @TempDir
    Path folder;

    /**
     * System.out is swapped for a UTF-8 buffer so every printed reply is captured; run returns
     * only once the reader is exhausted and onDisable has run.
     */
    String play(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Server.run(folder.toFile(), new BufferedReader(new StringReader(lines)));
        System.setOut(console);
        return out.toString("UTF-8");
    }

    String read(String file) throws Exception {
        return Files.readString(folder.resolve("plugins/NoStealForReal/" + file));
    }

    @Test
    void clicksInContainersAreLogged() throws Exception {
        String at = "Alex click w 1 2 -3 ";
        // Six clicks give four log lines, because the click without an item and the one on STONE
        // leave none. A leading + puts the sword on the cursor, and with the default config no
        // reply may mention discordsrv.
        assertTrue(!play(at + "CHEST MOVE_TO_OTHER_INVENTORY 3 DIAMOND\n" + at + "BARREL PLACE_ONE +1 DIAMOND_SWORD "
                + "sharpness 5 unbreaking 3\n" + at + "CHEST HOTBAR_SWAP 1 DIAMOND\n" + at + "CHEST CLONE_STACK 2 DIAMOND\n"
                + at + "CHEST PICKUP_ALL\n" + at + "STONE PICKUP_ALL 1 DIAMOND").contains("discordsrv"));
        assertTrue(read("config.yml").contains("enabled: false"));
        assertTrue(read("logs/interaction-log.txt").matches("Alex interacted with CHEST at 1,2,-3 at [-0-9]{10} [:0-9]{8} "
                + "\\| took out 3x DIAMOND\n.*BARREL.*\\| put in 1x DIAMOND_SWORD \\[Enchants: sharpness 5, unbreaking 3]\n"
                + ".*\\| put in 1x DIAMOND\n.*\\| messed with 2x DIAMOND\n"));
    }

    @Test
    void clicksAreRelayedToDiscordWhenEnabled() throws Exception {
        // saveDefaultConfig leaves an existing config.yml alone, so this file is the one the
        // plugin reads.
        Path config = Files.createDirectories(folder.resolve("plugins/NoStealForReal")).resolve("config.yml");
        Files.writeString(config, "alertSettings: {discord: {enabled: true, channel: mods}}");
        assertTrue(play(CLICK).contains("CONSOLE issued server command: /discordsrv broadcast \"💣 **Suspicious "
                + "Activity Detected** 💣\n```Alex interacted"));
        Files.writeString(config, "alertSettings: {discord: {enabled: true, channel: mods, privateThread: true}}");
        assertTrue(play(CLICK).contains("/discordsrv message mods \"💣"));
    }

    @Test
    void logSearchIgnoresCaseAndStopsAt25() throws Exception {
        String out = play(CLICK.repeat(30) + "/logsearch\n/logsearch dIaMoNd\n/logsearch emerald");
        assertTrue(out.contains("Usage: /logsearch <keyword>") && out.contains("No results found for: §femerald"));
        assertTrue(out.contains("Found 30 matching entries") && out.contains("...and 5 more."));
        // Splitting gives one more piece than listed entries, so 26 pieces means 25 shown, with
        // the other 5 counted in the trailer.
        assertTrue(out.split("§7- §fAlex").length == 26);
    }

    @Test
    void viewLogShowsTheLastTenEntries() throws Exception {
        // Two lines by Bo, nine by Alex and one by Cy make 12, so the last ten drop both Bo lines.
        String clicks = CLICK.replace("Alex", "Bo").repeat(2) + CLICK.repeat(9) + CLICK.replace("Alex", "Cy");
        assertTrue(play("/viewlog\n" + clicks + "/viewlog").matches("(?s).*No logs found yet.*10 of 12 entries:\n"
                + "(§7- §fAlex[^\n]*\n){9}§7- §fCy[^\n]*\n"));
    }

    @Test
    void ignoredChestStopsOnlyThatPlayersClicksThere() throws Exception {
        // The console is refused, and Bo is refused before looking at anything and again at STONE,
        // then ignores the chest at w:0,0,0. Of the three clicks, only Bo's click there should go
        // unlogged.
        String out = play("/ignorechest\nBo /ignorechest\nBo look w 0 0 0 STONE\nBo /ignorechest\nBo look w 0 0 0 CHEST\n"
                + "Bo /ignorechest\n" + CLICK.replace("Alex", "Bo") + CLICK + CLICK.replace("Alex click w 0", "Bo click w 9"));
        assertTrue(out.contains("Only players") && out.contains("CHEST (§fw:0,0,0"));
        assertTrue(out.split("Look at a chest").length == 3);
        assertTrue(read("logs/interaction-log.txt").matches("Alex [^\n]* 0,0,0 .*out 1x DIAMOND\nBo [^\n]* 9,0,0 .*\n"));
    }

    @Test
    void myChestsListsTheIgnoredChests() throws Exception {
        String out = play("Bo look w 1 2 3 CHEST\nBo /ignorechest\nBo look nether 4 5 6 BARREL\nBo /ignorechest\n"
                + "Bo /mychests\nAlex /mychests");
        assertTrue(out.contains("ignore 2 chests:") && out.contains("- §fw:1,2,3") && out.contains("- §fnether:4,5,6"));
        assertTrue(out.contains("[Alex] §7📭 You ignore no chests."));
    }
}
