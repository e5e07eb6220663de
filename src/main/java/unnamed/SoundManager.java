/*
 * Keeps the game's sounds in a static array that the subclass's loadSounds fills, called from the
 * constructor. playSound plays a slot once unless sound is switched off. A slot that is still
 * playing is restarted only by a request of equal or higher priority.
 */
package unnamed;

import com.nokia.mid.sound.Sound;

public abstract class SoundManager {

    private volatile static boolean paused = false;
    private volatile static int currentPriority=0;
    public static Sound[] sounds;
    private static int maxSounds;
    public static boolean soundsOn = true;

    public abstract void loadSounds();

    /**
     * loadSounds runs inside this constructor, before any subclass constructor body.
     */
    public SoundManager(int maxSounds) {
        SoundManager.maxSounds = maxSounds;
        SoundManager.sounds = new Sound[SoundManager.maxSounds];
        loadSounds();
    }

    public static boolean isSoundOn() {
        return soundsOn;
    }

    public static String onOffLabel(boolean val) {
        // Besides returning the label, this sets soundsOn to val.
        SoundManager.soundsOn = val;
        String onOffLabel = "OFF";
        if (SoundManager.soundsOn) {
            onOffLabel = "ON";
        }
        return onOffLabel;
    }
    
    public static void playSound(int priority, int index){
        if(SoundManager.paused) return;
        if(!SoundManager.isSoundOn()) return;
        try{
            if(sounds[index]!=null && sounds[index].getState()==Sound.SOUND_PLAYING){
                    if(priority>=currentPriority){
                        sounds[index].play(1);
                        currentPriority=priority;
                    }
                
            }else{
                sounds[index].play(1);
                currentPriority=priority;
            }
        }catch(Exception e){
            // Any failure, such as an empty slot or an index outside the array, resets the
            // priority to 0; otherwise currentPriority changes only when a sound plays.
            currentPriority=0;
        }
    }
}
