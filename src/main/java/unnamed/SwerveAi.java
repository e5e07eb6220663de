/*
 * Enemy behaviour that fires while touching the player and, once, turns to face the player and
 * starts moving.
 */
package unnamed;

public class SwerveAi extends EnemyAi {

    public int timer=30;
    public int interval=30;

    public SwerveAi(Enemy owner){
        this.world=owner;
    }

    public void update(){
        if(collidesWithPlayer()) world.fire2();

        // timer starts at 30 and is never reset, so this runs only on the 11th update.
        if(timer==20){
            world.setMirrored(false);
            if(world.owner.player.x<world.x){
                world.setMirrored(true);
            }
            world.speedX=world.moveSpeed;
        }
        timer--;
    }
}
