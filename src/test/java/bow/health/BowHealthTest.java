/*
 * Runs the BowHealth plug-in on the stub server with two online players, Alice as the attacker and
 * Bob as the victim, and checks the chat lines each one receives. Before each test, startWithChat
 * builds a fresh server over a temporary plugins folder and registers a Chat service that gives
 * Bob a red admin prefix and Alice a suffix. Tests then fire damage events or dispatch commands,
 * and reload rewrites config.yml and reloads it as an op. Results are read back from the players'
 * message lists.
 */
package bow.health;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.util.Arrays;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BowHealthTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private final Player alice = new Player("Alice");
    private final Player bob = new Player("Bob");

    @Before
    public void startWithChat() throws Exception {
        start();
        Chat chat = new Chat();
        chat.prefixes.put("Bob", "&c[Admin] ");
        chat.suffixes.put("Alice", "&r*");
        server.register(Chat.class, chat);
    }

    private void start() throws Exception {
        // BowHealth.chat is static and outlives each server, so it is cleared before every load.
        BowHealth.chat = null;
        server = new Server();
        server.getOnlinePlayers().addAll(Arrays.asList(alice, bob));
        server.load(folder.getRoot());
        alice.itemInHand = () -> Material.FISHING_ROD;
        // Bob's 13.5 is reported as 13.0 and as 13, so the fraction is dropped rather than rounded
        // up to 14.
        bob.health = 13.5;
    }

    private void hook() throws Exception {
        // The hook is a lambda whose getShooter returns Alice, so Alice counts as the player who
        // hooked Bob.
        server.callEvent(new EntityDamageByEntityEvent((FishHook) () -> alice, bob));
    }

    private void shootFrom(double distance) throws Exception {
        // Alice stays at the origin, so Bob's x coordinate is the shot distance that is compared
        // against 50.
        bob.location = new Location(distance, 0, 0);
        server.callEvent(new EntityDamageByEntityEvent((Arrow) () -> alice, bob));
    }

    // overwrites the config.yml that enable wrote; Alice, an op, reloads it
    private void reload(String config) throws Exception {
        Files.write(folder.getRoot().toPath().resolve("BowHealth/config.yml"), config.getBytes());
        alice.op = true;
        server.dispatchCommand(alice, "bowhealth reload");
    }

    @Test
    public void fishingRodHitTellsTheHealth() throws Exception {
        hook();
        assertEquals("[Alice§r* hooked §c[Admin] Bob: §c13.0 health]", alice.messages.toString());
    }

    @Test
    public void arrowHitTellsTheShooter() throws Exception {
        shootFrom(10);
        assertEquals("[Alice§r* shot §c[Admin] Bob: §c13.0 health]", alice.messages.toString());
    }

    @Test
    public void longShotIsAnnouncedToEveryone() throws Exception {
        shootFrom(50);
        // The (20) is Alice's untouched default health.
        String announcement = "§6Alice§r* (20) shot §c[Admin] Bob (13) from §c50 §6blocks!";
        assertEquals(true, alice.messages.contains(announcement));
        assertEquals("[" + announcement + "]", bob.messages.toString());
    }

    @Test
    public void helpListsTheCommands() {
        server.dispatchCommand(bob, "bowhealth");
        assertEquals(4, bob.messages.size());
        // Help sends four lines, and the third is the reload entry.
        assertEquals("§6/bowhealth reload §7- Reload Config", bob.messages.get(2));
    }

    @Test
    public void reloadByOpReadsEditedConfig() throws Exception {
        // The new file holds only this key, and the hook message uses it with its placeholders
        // filled in.
        reload("fishingrodmessage: '{victim}: {health}'");
        hook();
        assertEquals("[§aReload complete., Bob: 13.0]", alice.messages.toString());
    }

    @Test
    public void noAnnouncementUnderFiftyBlocksOrWhenTurnedOff() throws Exception {
        // At 49.9 blocks the shot falls under the 50-block mark, and the 60-block shot after the
        // reload is silenced by the switch.
        shootFrom(49.9);
        reload("50blocks_shot_message: false\nbowmessage: ''");
        shootFrom(60);
        assertEquals("[]", bob.messages.toString());
    }

    @Test
    public void noMessageWithOtherItemOrWithoutChat() throws Exception {
        alice.itemInHand = () -> Material.BOW;
        hook();
        // The players keep their message lists across start(), so the final check covers both the
        // bow hook and the second server, which has no Chat service.
        start();
        hook();
        shootFrom(60);
        assertEquals("[][]", alice.messages.toString() + bob.messages);
    }

    @Test
    public void reloadNeedsPermissionOrOpAndOtherArgumentsGetUsage() {
        server.dispatchCommand(bob, "bowhealth reload");
        bob.permissions.add("bowhealth.reload");
        server.dispatchCommand(bob, "bowhealth reload");
        server.dispatchCommand(bob, "bowhealth foo");
        // Bob is not an op, so the first reload is refused until the permission is added. The
        // unknown argument makes onCommand return false, so the server sends the usage line.
        assertEquals("[§cYou do not have permission, §aReload complete., /bowhealth [reload]]", bob.messages.toString());
    }
}
