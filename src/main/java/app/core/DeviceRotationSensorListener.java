/*
 * Turns rotation-vector sensor events into a 4x4 matrix and a roll angle, then passes both to
 * every PointTransformer. Each event's matrix is aligned to the display rotation and tilted 90
 * degrees about X. It is then multiplied by a correction matrix computed once from the first
 * event. All work reuses preallocated arrays, so listeners receive the same rotationMatrix array
 * on every event.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class DeviceRotationSensorListener implements SensorEventListener {
   public final Display display;
   /**
    * These receive the shared matrix, whose contents are overwritten on the next event.
    */
   public final PointTransformer[] listeners;
   public final float[] rotationMatrix;
   public final float[] remappedMatrix;
   public final float[] correctionMatrix;
   public final float[] orientationAngles;
   /**
    * False until the first event has filled correctionMatrix.
    */
   public boolean correctionApplied;
   public DeviceRotationSensorListener(Display display, PointTransformer... listeners) {
      this.rotationMatrix = new float[16];
      this.remappedMatrix = new float[16];
      this.correctionMatrix = new float[16];
      this.orientationAngles = new float[3];
      this.display = display;
      this.listeners = listeners;
   }
   @Override
   public final void onSensorChanged(SensorEvent event) {
      SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      int displayRotation = display.getRotation();
      // Align the sensor frame with the current display rotation.
      if (displayRotation != 0) {
         int axisX;
         int axisY;
         // Rotation values 1 to 3 swap or negate axes; any other non-zero value throws.
         switch (displayRotation) {
            case 1:
               axisX = SensorManager.AXIS_Y;
               axisY = SensorManager.AXIS_MINUS_X;
               break;
            case 2:
               axisX = SensorManager.AXIS_MINUS_X;
               axisY = SensorManager.AXIS_MINUS_Y;
               break;
            case 3:
               axisX = SensorManager.AXIS_MINUS_Y;
               axisY = SensorManager.AXIS_X;
               break;
            default:
               throw new IllegalStateException();
         }
         // remapCoordinateSystem needs separate input and output arrays, so the matrix is copied
         // first and then remapped back into rotationMatrix.
         System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
         SensorManager.remapCoordinateSystem(remappedMatrix, axisX, axisY, rotationMatrix);
      }
      // The X and minus-Z remap feeds getOrientation, whose element 2 is the roll in radians;
      // remappedMatrix serves only this step here.
      SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, remappedMatrix);
      SensorManager.getOrientation(remappedMatrix, orientationAngles);
      float roll = orientationAngles[2];
      Matrix.rotateM(rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
      float[] matrix = this.rotationMatrix;
      if (!this.correctionApplied) {
         // Taken from the first event's tilted matrix; later events reuse it.
         DialogHolderB.computeCorrection(this.correctionMatrix, matrix);
         this.correctionApplied = true;
      }
      // multiplyMM must not write into one of its inputs, so the current matrix is copied and the
      // product lands back in rotationMatrix.
      System.arraycopy(matrix, 0, this.remappedMatrix, 0, this.remappedMatrix.length);
      Matrix.multiplyMM(matrix, 0, this.remappedMatrix, 0, this.correctionMatrix, 0);
      for (PointTransformer interceptor : listeners) {
         interceptor.transform(rotationMatrix, roll);
      }
   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int i) {
   }
}
