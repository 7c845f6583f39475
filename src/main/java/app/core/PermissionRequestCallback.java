/*
 * A single-method interface that is handed a permission request code to validate.
 */
package app.core;

public interface PermissionRequestCallback {
   void validateRequestPermissionsRequestCode(int requestCode);
}
