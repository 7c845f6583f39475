/*
 * Render state for a vector drawable. It holds a group tree rooted at rootGroup, viewport and base
 * sizes, a root alpha, and reusable Path, Paint and PathMeasure objects. drawGroup walks the tree
 * depth-first, combining each group's local matrix with its parent's. Each path either clips the
 * canvas or is filled and stroked, scaled from viewport units to the given pixel size. Drawing
 * overwrites renderPath, tempPath, renderMatrix and the paints, so one instance must not draw on
 * two threads at once. The copy constructor rebuilds the group tree into its own namedChildren
 * map.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorDrawableState {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public Paint strokePaint;
    public Paint fillPaint;
    public PathMeasure pathMeasure;
    public int rootAlpha;
    public String rootName;
    public final VectorGroup rootGroup;
    /**
     * Holds the current path in viewport units, possibly trimmed.
     */
    public final Path renderPath;
    /**
     * Holds renderPath transformed by renderMatrix; it is what is clipped to or drawn.
     */
    public final Path tempPath;
    /**
     * The group's full matrix, post-scaled from viewport to pixel size.
     */
    public final Matrix renderMatrix = new Matrix();
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    /**
     * Divisor for the pixel scale in drawGroup, so a zero viewport gives infinite scale.
     */
    public float viewportWidth = 0.0f;
    public float viewportHeight = 0.0f;

    public Boolean tintAntiAlias = null;
    /**
     * The copy constructor registers named nodes here, including the root under rootName.
     */
    public final ObjectMap namedChildren = new ObjectMap(0);

    public VectorDrawableState() {
        this.rootAlpha = 255;
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.tempPath = new Path();
        this.rootAlpha = 255;
    }

    /**
     * i and i2 are the target pixel width and height. The save and restore bracket the whole
     * group, so a clip path affects later siblings and their subtrees, but nothing outside this
     * group.
     */
    public final void drawGroup(VectorGroup group, Matrix matrix, Canvas canvas, int i, int i2) {
        // fullMatrix is the parent's full matrix times the local one, so transforms build up down
        // the tree.
        group.fullMatrix.set(matrix);
        group.fullMatrix.preConcat(group.localMatrix);
        canvas.save();
        for (int i3 = 0; i3 < group.children.size(); i3++) {
            SeekPolicy value = (SeekPolicy) group.children.get(i3);
            if (value instanceof VectorGroup) {
                drawGroup((VectorGroup) value, group.fullMatrix, canvas, i, i2);
            } else if (value instanceof PathDataHolder) {
                PathDataHolder pathDataHolder = (PathDataHolder) value;
                // Per-axis viewport-to-pixel scale; for example, a 24-unit viewport drawn at 48 px
                // gives 2.
                float f = i / this.viewportWidth;
                float f2 = i2 / this.viewportHeight;
                // Strokes are scaled by the smaller of the two axis factors.
                float fMin = Math.min(f, f2);
                Matrix matrix2 = group.fullMatrix;
                this.renderMatrix.set(matrix2);
                this.renderMatrix.postScale(f, f2);
                // Scale factor of the group matrix, used for the stroke width.
                float[] fArr = {0.0f, 1.0f, 1.0f, 0.0f};
                // Maps the unit vectors (0,1) and (1,0). The absolute determinant divided by the
                // longer mapped vector gives the scale. A uniform scale of 2 maps them to (0,2)
                // and (2,0): the determinant is -4 and the longest vector is 2, so fAbs is 2.
                matrix2.mapVectors(fArr);
                float fHypot = (float) Math.hypot(fArr[0], fArr[1]);
                float fHypot2 = (float) Math.hypot(fArr[2], fArr[3]);
                float f3 = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float fMax = Math.max(fHypot, fHypot2);
                float fAbs = fMax > 0.0f ? Math.abs(f3) / fMax : 0.0f;
                // A degenerate matrix with zero scale skips the path entirely.
                if (fAbs != 0.0f) {
                    pathDataHolder.getClass();
                    Path path = this.renderPath;
                    path.reset();
                    PathNode[] nodes = pathDataHolder.pathData;
                    if (nodes != null) {
                        // A null pathData leaves renderPath empty.
                        PathNode.nodesToPath(nodes, path);
                    }
                    Path path2 = this.tempPath;
                    path2.reset();
                    if (pathDataHolder instanceof ClipPathNode) {
                        // pathIndex 0 selects non-zero winding; any other value selects even-odd.
                        path2.setFillType(pathDataHolder.pathIndex == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        path2.addPath(path, this.renderMatrix);
                        canvas.clipPath(path2);
                    } else {
                        FillStrokePath fillStrokePath = (FillStrokePath) pathDataHolder;
                        float f4 = fillStrokePath.trimPathStart;
                        // Trimming applies only when the window is not the full 0 to 1 range.
                        if (f4 != 0.0f || fillStrokePath.trimPathEnd != 1.0f) {
                            float f5 = fillStrokePath.trimPathOffset;
                            // Start and end are shifted by the offset and wrapped into [0,1). For
                            // example, start 0.5, end 0.9 and offset 0.3 give 0.8 and 0.2.
                            float f6 = (f4 + f5) % 1.0f;
                            float f7 = (fillStrokePath.trimPathEnd + f5) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            // Without forced closing, getLength reports the length of the first
                            // contour as it stands.
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float f8 = f6 * length;
                            float f9 = f7 * length;
                            path.reset();
                            // A wrapped window is drawn in two pieces. With 0.8 and 0.2 on a
                            // length of 100, it takes 80 to 100 and then 0 to 20.
                            if (f8 > f9) {
                                this.pathMeasure.getSegment(f8, length, path, true);
                                this.pathMeasure.getSegment(0.0f, f9, path, true);
                            } else {
                                this.pathMeasure.getSegment(f8, f9, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        path2.addPath(path, this.renderMatrix);
                        RtspResponse rtspResponse = fillStrokePath.fillColor;
                        // The fill is skipped when there is no shader and the color integer is 0.
                        boolean z = (((Shader) rtspResponse.shader) == null && rtspResponse.color == 0) ? false : true;
                        if (z) {
                            if (this.fillPaint == null) {
                                // Flag 1 is ANTI_ALIAS_FLAG; the paint is created once and reused
                                // on later draws.
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint2 = this.fillPaint;
                            Shader shader = (Shader) rtspResponse.shader;
                            if (shader != null) {
                                // The shader's local matrix follows renderMatrix so the gradient
                                // moves with the path, and fillAlpha is applied through the paint
                                // alpha.
                                shader.setLocalMatrix(this.renderMatrix);
                                paint2.setShader(shader);
                                paint2.setAlpha(Math.round(fillStrokePath.fillAlpha * 255.0f));
                            } else {
                                paint2.setShader(null);
                                paint2.setAlpha(255);
                                int i4 = rtspResponse.color;
                                float f10 = fillStrokePath.fillAlpha;
                                PorterDuff.Mode mode = VectorIcon.DEFAULT_TINT_MODE;
                                // The color's own alpha is multiplied by fillAlpha and written
                                // back into the top byte, keeping RGB. Alpha 255 with fillAlpha
                                // 0.5 gives 127.
                                paint2.setColor(((((int) (Color.alpha(i4) * f10)) << 24) & (-16777216)) | (i4 & 16777215));
                            }
                            paint2.setColorFilter(null);
                            // Fill type is taken from pathIndex in the same way as for clip paths.
                            path2.setFillType(fillStrokePath.pathIndex == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(path2, paint2);
                        }
                        RtspResponse rtspResponse2 = fillStrokePath.strokeColor;
                        if (((Shader) rtspResponse2.shader) != null || rtspResponse2.color != 0) {
                            if (this.strokePaint == null) {
                                Paint paint3 = new Paint(1);
                                this.strokePaint = paint3;
                                paint3.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint4 = this.strokePaint;
                            Paint.Join join = fillStrokePath.strokeLineJoin;
                            if (join != null) {
                                paint4.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fillStrokePath.strokeLineCap;
                            if (cap != null) {
                                paint4.setStrokeCap(cap);
                            }
                            // Join and cap are set only when present, but the miter limit is set
                            // every time.
                            paint4.setStrokeMiter(fillStrokePath.strokeMiterLimit);
                            Shader shader2 = (Shader) rtspResponse2.shader;
                            if (shader2 != null) {
                                shader2.setLocalMatrix(this.renderMatrix);
                                paint4.setShader(shader2);
                                paint4.setAlpha(Math.round(fillStrokePath.strokeAlpha * 255.0f));
                            } else {
                                paint4.setShader(null);
                                paint4.setAlpha(255);
                                int i5 = rtspResponse2.color;
                                float f11 = fillStrokePath.strokeAlpha;
                                PorterDuff.Mode mode2 = VectorIcon.DEFAULT_TINT_MODE;
                                paint4.setColor(((((int) (Color.alpha(i5) * f11)) << 24) & (-16777216)) | (i5 & 16777215));
                            }
                            paint4.setColorFilter(null);
                            // Stroke width is scaled by the matrix scale times the smaller pixel
                            // factor. Width 1 with fAbs 1 and a 24-unit viewport drawn at 48 by 72
                            // gives 2.
                            paint4.setStrokeWidth(fillStrokePath.strokeWidth * (fAbs * fMin));
                            // The stroke is drawn over the fill on the same transformed path.
                            canvas.drawPath(path2, paint4);
                        }
                    }
                }
            }
        }
        canvas.restore();
    }

    public float getAlpha() {
        // Maps rootAlpha from 0..255 to a fraction, so 255 gives 1.0.
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float f) {
        // Truncates, so 0.5 gives 127. Values outside 0 to 1 are not clamped.
        setRootAlpha((int) (f * 255.0f));
    }

    public void setRootAlpha(int i) {
        this.rootAlpha = i;
    }

    /**
     * Copies the group tree into new nodes registered in this instance's namedChildren. The paths
     * are copied too. The paints and PathMeasure start null and are created on the first draw.
     */
    public VectorDrawableState(VectorDrawableState vectorDrawableState) {
        this.rootAlpha = 255;
        this.rootGroup = new VectorGroup(vectorDrawableState.rootGroup, this.namedChildren);
        this.renderPath = new Path(vectorDrawableState.renderPath);
        this.tempPath = new Path(vectorDrawableState.tempPath);
        this.baseWidth = vectorDrawableState.baseWidth;
        this.baseHeight = vectorDrawableState.baseHeight;
        this.viewportWidth = vectorDrawableState.viewportWidth;
        this.viewportHeight = vectorDrawableState.viewportHeight;
        this.rootAlpha = vectorDrawableState.rootAlpha;
        this.rootName = vectorDrawableState.rootName;
        String str = vectorDrawableState.rootName;
        if (str != null) {
            // The root state itself is registered under its name, so lookups by that name reach
            // it.
            this.namedChildren.put(str, this);
        }
        // Copied last; it is not part of the group tree.
        this.tintAntiAlias = vectorDrawableState.tintAntiAlias;
    }
}
