package unnamed;

import javax.microedition.lcdui.Image;

public class Missile extends Sprite2 {

    public int damage=1;
    public Ship owner2;
    public int hitWidth=4;
    public int hitHeight=8;
    public boolean persistent=false;
    public int index;
    
    public int lifetime=40;

    public Missile(PlayScreen world, Ship source, Image image, int x, int y, int index, int frames, int initialDelay){
        super(world, image, x,y, frames);

        this.index=index;
        mirrored=source.mirrored;
        this.owner2=source;
        // Each new missile adds initialDelay to the firing ship's cooldown, which delays that
        // ship's next shot.
        this.owner2.fireCooldown+=initialDelay;
    }

    public void clearImage(){
        fire();
        super.clearImage();
        // Frees the projectile slot so the ring cursor can reuse it.
        this.owner.projectiles[index]=null;
    }

    public void step(){
        if(lifetime>0){
            super.step();
            lifetime--;
            
            // Player missiles test enemy slots 0-199 and shooter slots 0-99, and only those on
            // screen; a missile that is not persistent stops at its first hit.
            if(owner2 instanceof Player){
                for(int i=0;i<200;i++){
                    if(owner.enemies[i]!=null && owner.enemies[i].isOnScreen()){
                        if(overlaps(owner.enemies[i])) { hit(owner.enemies[i]); if(!persistent) return; }
                    }
                }
                for(int i=0;i<100;i++){
                    if(owner.shooters[i]!=null && owner.shooters[i].isOnScreen()){
                        if(overlaps(owner.shooters[i])) { hit(owner.shooters[i]); if(!persistent) return; }
                    }
                }
            }
            // Enemy missiles only test the player.
            if(owner2 instanceof Enemy && owner.player!=null){
                if(overlaps(owner.player)) hit(owner.player);
            }
        }else{
            // Removes the missile when its lifetime runs out, without a hit.
            clearImage();
        }
    }

    public boolean overlaps(Sprite2 sprite){
        // A missile never hits the ship that fired it.
        if(sprite==owner2) return false;
        return super.overlaps(sprite);
    }

    public void hit(Sprite2 sprite){
        sprite.takeDamage(this);
        // Persistent missiles survive a hit and can keep dealing damage on later steps.
        if(!persistent) clearImage();
    }
}
