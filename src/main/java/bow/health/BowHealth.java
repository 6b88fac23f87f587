/*
 * Reports player-versus-player hits made with a fishing rod or an arrow, using message templates
 * from the plugin config. Each of the three damage handlers first calls setupChat, which stores
 * the Vault Chat provider in the shared static chat field. Each handler then fills the template's
 * placeholders with names, health values and Vault prefixes and suffixes, and turns & colour codes
 * into chat colours. Rod and arrow hits are reported privately to the attacker; an arrow hit from
 * 50 or more blocks away is also announced to the whole server. The bowhealth command shows help
 * or reloads the config.
 */
package bow.health;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One object serves as both the plugin and the event listener, so each handler can read this
 * plugin's config directly.
 */
public class BowHealth extends JavaPlugin implements Listener {

    @Override
    public void onEnable() {
        // Registering this object as its own listener is what lets the three EventHandler methods
        // receive damage events.
        getServer().getPluginManager().registerEvents(this, this);
        // Writes the bundled config.yml only when no config file exists yet, so an admin's edited
        // templates are never overwritten.
        saveDefaultConfig();
    }
    
    //vault
    public static Chat chat = null;
    /**
     * Runs on every damage event rather than once at enable, so a Chat provider that registers
     * later is still found. It returns false while no provider exists, and every handler then does
     * nothing.
     */
    private boolean setupChat() {
        RegisteredServiceProvider<Chat> chatProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.chat.Chat.class);
        if (chatProvider != null) {
            chat = chatProvider.getProvider();
        }
        return (chat != null);
    }
    
  //Fishing Rods
    @SuppressWarnings("deprecation")
	@EventHandler(ignoreCancelled = true)
    public void onHitFish(EntityDamageByEntityEvent event) {
        // The ignoreCancelled flag means hits that another plugin already cancelled never reach
        // this handler.
        if (setupChat() && event.getDamager() instanceof FishHook) {
            FishHook fish = (FishHook) event.getDamager();

            if (fish.getShooter() instanceof Player) {
                Player player = (Player) fish.getShooter();
                if (event.getEntity() instanceof Player) {
                    Player caught = (Player) event.getEntity();
                    // Only the rod held at the moment of damage counts. A hook that hits after the
                    // player switches items sends no message.
                    if (player.getItemInHand().getType() == Material.FISHING_ROD) {
                        // whole hearts, shown as a decimal
                        String health = (double) (int) caught.getHealth() + "";
                        
                        String VpPrefix = chat.getPlayerPrefix(caught);
                        String VpSuffix = chat.getPlayerSuffix(caught);
                        String SpPrefix = chat.getPlayerPrefix(player);
                        String SpSuffix = chat.getPlayerSuffix(player);
                        
                        // For example, if the victim has 7.5 health, the truncation above gives 7,
                        // and {health} becomes "7.0".
                        String fm = getConfig().getString("fishingrodmessage");
                        
                        fm = fm.replace("{health}", health);
                        fm = fm.replace("{victim}", caught.getName());
                        fm = fm.replace("{player}", player.getName());
                        fm = fm.replace("{victim_prefix}", VpPrefix);
                        fm = fm.replace("{victim_suffix}", VpSuffix);
                        fm = fm.replace("{player_prefix}", SpPrefix);
                        fm = fm.replace("{player_suffix}", SpSuffix);

                        
                        // The message goes only to the rod user, never to the player who was
                        // caught.
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', fm));
                    }
                }
            }
        }
    }
    
    //Bow Arrow Hit

	@SuppressWarnings("deprecation")
	@EventHandler(ignoreCancelled = true)
    public void HitArrow(EntityDamageByEntityEvent e) {    
        // This handler also receives the same arrow hits that blockdistance handles, so a long
        // shot sends the shooter this private message as well as the broadcast.
        if(setupChat() && e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();

            if(arrow.getShooter() instanceof Player) {
                Player shooter = (Player) arrow.getShooter();
                if(e.getEntity() instanceof Player) {
                    Player victim = (Player) e.getEntity();

                    String VpPrefix = chat.getPlayerPrefix(victim);
                    String VpSuffix = chat.getPlayerSuffix(victim);
                    String SpPrefix = chat.getPlayerPrefix(shooter);
                    String SpSuffix = chat.getPlayerSuffix(shooter);
                    
                    // whole hearts, shown as a decimal
                    String health = (double) (int) victim.getHealth() + "";
                      
                    
                    // The health value is read before this hit's damage is applied, so it shows
                    // the victim's health as it was before the arrow struck.
                    String bm = getConfig().getString("bowmessage");
                    
                    bm = bm.replace("{health}", health);
                    bm = bm.replace("{victim}", victim.getName());
                    bm = bm.replace("{player}", shooter.getName());
                    bm = bm.replace("{victim_prefix}", VpPrefix);
                    bm = bm.replace("{victim_suffix}", VpSuffix);
                    bm = bm.replace("{player_prefix}", SpPrefix);
                    bm = bm.replace("{player_suffix}", SpSuffix);

                    
                    // The & signs in the template become colour codes only at this step, so colour
                    // codes stored in Vault prefixes are converted too.
                    shooter.sendMessage(ChatColor.translateAlternateColorCodes('&', bm));
                }
            }
        }
    }
	
	//Bow shoot over 50 blocks
	
	@EventHandler(ignoreCancelled = true)
    public void blockdistance(EntityDamageByEntityEvent e) {
        // The config flag is checked first, so turning it off skips even the Vault lookup.
        if(getConfig().getBoolean("50blocks_shot_message") && setupChat() && e.getDamager() instanceof Arrow) {
            Arrow arrow = (Arrow) e.getDamager();

            if(arrow.getShooter() instanceof Player) {
                Player shooter = (Player) arrow.getShooter();
                if(e.getEntity() instanceof Player) {
                    Player victim = (Player) e.getEntity();
                    
                    String VpPrefix = chat.getPlayerPrefix(victim);
                    String VpSuffix = chat.getPlayerSuffix(victim);
                    String SpPrefix = chat.getPlayerPrefix(shooter);
                    String SpSuffix = chat.getPlayerSuffix(shooter);
                    
                    Location victimL = victim.getLocation();
                    Location shooterL = shooter.getLocation();
                    

                    // These values are truncated to plain integers with no decimal part, unlike
                    // the "7.0" style used by the other two messages.
                    int health = (int) victim.getHealth();
                    int shooterHealth = (int) shooter.getHealth();
                    // The distance is cut down to whole blocks before the check. For example, 50.9
                    // becomes 50 and passes, while 49.99 becomes 49 and fails.
                    int Distance = (int) shooterL.distance(victimL);
                    // The distance is measured between the two players' positions when the hit
                    // lands, not from where the arrow was fired.
                    if(Distance >= 50) {
                    	String ds = getConfig().getString("50blocks_shot");
                    	
                        ds = ds.replace("{player}", shooter.getName());
                        ds = ds.replace("{victim}", victim.getName());
                        ds = ds.replace("{distance}", Integer.toString(Distance));
                        ds = ds.replace("{player_health}", Integer.toString(shooterHealth));
                        ds = ds.replace("{victim_health}", Integer.toString(health));
                        ds = ds.replace("{victim_prefix}", VpPrefix);
                        ds = ds.replace("{victim_suffix}", VpSuffix);
                        ds = ds.replace("{player_prefix}", SpPrefix);
                        ds = ds.replace("{player_suffix}", SpSuffix);
                        
                        // Every online player sees this message, not just the two players
                        // involved.
                        Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', ds));
                    }
                }
            }
        }
    }
	
	/* Commands */
	@Override
    public boolean onCommand(CommandSender sender, Command cmd,String label, String[] args) {
    	
        // The command name is matched without regard to case, so any capitalization of the command
        // reaches this branch.
        if (cmd.getName().equalsIgnoreCase("BowHealth")) { //command is BowHealth

            if (args.length == 0) {
                sender.sendMessage(ChatColor.YELLOW + "---------------------------------------------------------");
                sender.sendMessage(ChatColor.GOLD + "/bowhealth " + ChatColor.GRAY + "- Commands");
                sender.sendMessage(ChatColor.GOLD + "/bowhealth reload " + ChatColor.GRAY + "- Reload Config");
                sender.sendMessage(ChatColor.YELLOW + "---------------------------------------------------------");
                return true;
            }
            // Extra arguments after "reload", or any other subcommand, skip this branch. The
            // method then returns false, and Bukkit answers with the usage text.
            if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

                // Operators can reload even without the permission node being granted.
                if (sender.hasPermission ("bowhealth.reload") || sender.isOp()) {
                	reloadConfig();
                	sender.sendMessage(ChatColor.GREEN + "Reload complete.");
                } else {
                    sender.sendMessage(ChatColor.RED + "You do not have permission");
                }
                // Returning true even when permission is refused stops Bukkit from also printing
                // the usage text.
                return true;
            }
        } return false;
    }
}
