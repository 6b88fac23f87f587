// Stand-in for Bukkit's event of one entity damaging another.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent {

    private final Object damager, entity;
    public boolean cancelled;

    public EntityDamageByEntityEvent(Object damager, Object entity) {
        this.damager = damager;
        this.entity = entity;
    }

    public Object getDamager() { return damager; }

    public Object getEntity() { return entity; }
}
