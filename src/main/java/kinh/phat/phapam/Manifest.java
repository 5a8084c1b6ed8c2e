/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package kinh.phat.phapam;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="kinh.phat.phapam.permission.C2D_MESSAGE";
    }
}
