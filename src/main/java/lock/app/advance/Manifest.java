/*
 * Holds the app's C2D_MESSAGE permission name as a string constant that code can reference.
 */
package lock.app.advance;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="lock.app.advance.permission.C2D_MESSAGE";
    }
}
