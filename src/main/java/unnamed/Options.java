/*
 * Keeps the current control scheme, saving it to the "Option" record whenever it is set, and
 * translates key codes into action codes according to that scheme.
 */
package unnamed;

public class Options {

    /**
     * Default scheme. Schemes 0 and 1 have their own digit mappings; any other value uses the
     * shared mapping at the end of keyToAction.
     */
    public static int controlScheme = 2;

    public static void setControlScheme(int value) {
        controlScheme = value;

        OptionsRecord opt = new OptionsRecord(value);
        RecordStoreManager rsm = RecordStoreManager.getInstance();
        // A failed save is ignored; the scheme has already changed in memory.
        try {
            rsm.save("Option", opt);
        } catch (Exception e) {
        }
    }

    //maps a key code to an action code for the current control scheme,
    //9999 means no action
    public static int keyToAction(int key) {
        // Key -7 gives 11 in every scheme and is checked before anything else.
        if (key == -7) return 11;
        switch (key) {
            case -5:
                // Key -5 gives 6, except in scheme 1, where it gives 10.
                if (controlScheme != 1) {
                    return 6;
                } else {
                    return 10;
                }
            case -4:
                return 5;
            case -3:
                return 4;
            case -2:
                return 8;
            case -1:
                return 7;
        }
        // Scheme 0 returns from here for every key, and scheme 1 has already mapped each digit
        // key, so only other schemes get a result from the last switch. For example, key '8' gives
        // 6 in scheme 1 but 8 in scheme 2.
        switch (controlScheme) {
            case 0:
                switch (key) {
                    case '*':
                    case '#':
                        return 10;

                    case 48:
                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                        return 6;
                }
                return 9999;
            case 1:
                switch (key) {
                    case '0':
                    case '*':
                    case '#':
                        return 10;

                    case 49:
                    case 50:
                    case 51:
                    case 52:
                    case 53:
                    case 54:
                    case 55:
                    case 56:
                    case 57:
                        return 6;
                }
                break;
        }
        switch (key) {
            case '7':
            case '9':
                return 10;
            case '8':
                return 8;
            case '2':
                return 7;
            case '4':
                return 4;
            case '5':
                return 6;
            case '6':
                return 5;
        }
        return 9999;
    }
}
