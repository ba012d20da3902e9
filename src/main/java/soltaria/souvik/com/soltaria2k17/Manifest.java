/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package soltaria.souvik.com.soltaria2k17;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="soltaria.souvik.com.soltaria2k17.permission.C2D_MESSAGE";
    }
}
