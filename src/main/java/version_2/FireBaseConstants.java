package version_2;

/**
 * The extra keys of push messages that NotificationLauncher reads after "type1" to "type3".
 */
public class FireBaseConstants {
    /**
     * Each constant's value is the same as its name in lower case.
     */
    public static final String TYPE_4 = "type4";
    public static final String TYPE_5 = "type5";
    public static final String TYPE_6 = "type6";
    public static final String TYPE_7 = "type7";
}
