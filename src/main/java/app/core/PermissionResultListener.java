/*
 * Callback contract that receives a permission request's code, requested permissions and grant
 * results.
 */
package app.core;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
