// Stand-in for the Minecraft server: loads the plug-in and hands it events, commands and services.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private Map<String, Map<String, String>> commands;
    private JavaPlugin plugin;

    /**
     * Each new server replaces the one that Bukkit's static calls reach, whereas Bukkit refuses to
     * set its server twice.
     */
    public Server() { Bukkit.server = this; }

    public void load(File pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        commands = (Map<String, Map<String, String>>) description.get("commands");
        plugin.onEnable();
    }

    /**
     * One object acts as both the plugin manager and the services manager, unlike Bukkit's
     * separate managers.
     */
    public Server getPluginManager() { return this; }

    public Server getServicesManager() { return this; }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws Exception {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                // Handlers run with no priority ordering, unlike Bukkit, which orders them by
                // priority.
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && ((EntityDamageByEntityEvent) event).cancelled)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public <T> void register(Class<T> type, T provider) { services.put(type, provider); }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> type) {
        T provider = type.cast(services.get(type));
        return provider == null ? null : () -> provider;
    }

    /**
     * This list is mutable, whereas Bukkit returns an unmodifiable view.
     */
    public List<Player> getOnlinePlayers() { return onlinePlayers; }

    public void broadcastMessage(String message) {
        System.out.println("[Broadcast] " + message);
        onlinePlayers.forEach(player -> player.sendMessage(message));
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        Map<String, String> command = commands.get(words[0]);
        if (command != null && !plugin.onCommand(sender, () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.get("usage").replace("<command>", words[0]));
        }
    }

    /** The README's example. */
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        Chat chat = new Chat();
        chat.prefixes.put("Bob", "&c[Admin] ");
        server.register(Chat.class, chat);
        server.load(new File("plugins"));
        Player alice = new Player("Alice");
        Player bob = new Player("Bob");
        server.onlinePlayers.addAll(Arrays.asList(alice, bob));
        bob.health = 13.5;
        Object hook = new EntityDamageByEntityEvent((FishHook) () -> alice, bob);
        Object arrow = new EntityDamageByEntityEvent((Arrow) () -> alice, bob);
        alice.itemInHand = () -> Material.FISHING_ROD;
        server.callEvent(hook);
        alice.itemInHand = () -> Material.BOW;
        server.callEvent(hook);
        bob.location = new Location(10, 0, 0);
        server.callEvent(arrow);
        bob.location = new Location(60, 0, 0);
        server.callEvent(arrow);
        server.dispatchCommand(bob, "bowhealth");
        server.dispatchCommand(bob, "bowhealth reload");
        alice.op = true;
        server.dispatchCommand(alice, "bowhealth reload");
    }
}
