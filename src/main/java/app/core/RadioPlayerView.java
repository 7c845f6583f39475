/*
 * Draws a full-screen radio player: a background painted in onDraw, with a logo image and ten text
 * labels laid over it. All geometry is given on a 960 by 540 reference canvas and multiplied by
 * the smaller of the width and height ratios. onMeasure applies that factor to the children's
 * sizes, margins and text sizes, and onDraw applies it to the painted shapes, so both stay
 * aligned. onDraw also refreshes the clock label and schedules its own next redraw, fast while
 * animando is set and once a second otherwise. setTrackInfo fills the artist and track labels from
 * a metadata string.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ziontv.tv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

public final class RadioPlayerView extends FrameLayout {
    public final ImageView logoView;
    public final Paint paint;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext already works inside
     * createLabel here; the colour arguments are ARGB ints.
     */
    public final TextView titleView = createLabel(getContext().getString(R.string.app_name).toUpperCase(Locale.ROOT).concat("   /   RADIO"), -3674113, true);
    public final TextView timeView = createLabel("", -1905153, false);
    public final TextView nowPlayingView = createLabel("", -1, true);
    public final TextView extraView = createLabel("", -2233857, false);
    public final TextView connectingView = createLabel("Conectando…", -9247540, true);
    public final TextView listeningView = createLabel("ESTÁS ESCUCHANDO", -4395010, true);
    public final TextView trackView = createLabel("Radio en directo", -1, false);
    public final TextView artistView = createLabel("", -2299137, false);
    public final TextView detailView = createLabel("", -2233857, false);
    public final TextView hintView = createLabel("RADIO EN VIVO     ·     ▲ ▼  Cambiar emisora     ·     OK  Explorar", -2891786, false);
    /**
     * animando switches the equalizer between moving and flat bars and sets the redraw rate;
     * change it through setAnimando so the view redraws at once.
     */
    public boolean animando;
    public boolean drawing;

    public RadioPlayerView(Context context) {
        super(context);
        Paint paint = new Paint(1);
        this.paint = paint;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setFocusable(false);
        this.logoView = imageView;
        this.nowPlayingView.setMaxLines(2);
        this.trackView.setMaxLines(2);
        this.artistView.setMaxLines(1);
        // The self-scheduled redraw in onDraw continues only while drawing is true.
        this.drawing = true;
        setFocusable(false);
        setClickable(false);
        // A ViewGroup skips its own onDraw unless setWillNotDraw(false) is called.
        setWillNotDraw(false);
        // Children are added in this order, so the ones added later draw over earlier ones where
        // they overlap, and the logo sits lowest.
        Iterator it = ArraysKt.toList(new View[]{imageView, this.titleView, this.timeView, this.nowPlayingView, this.extraView, this.connectingView, this.listeningView, this.trackView, this.artistView, this.detailView, this.hintView}).iterator();
        while (it.hasNext()) {
            addView((View) it.next());
        }
    }

    public final boolean getAnimando() {
        return this.animando;
    }

    public final void setAnimando(boolean z) {
        this.animando = z;
        invalidate();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // For example, 1280x800 gives min(1.333, 1.481) = 1.333, so the 960x540 scene becomes
        // 1280x720 and the bottom 80 px are not painted here.
        float min = Math.min(getWidth() / 960.0f, getHeight() / 540.0f);
        canvas.save();
        canvas.scale(min, min);
        // A new gradient is built every frame; the shader is cleared right after because it would
        // otherwise override the solid colours that follow.
        this.paint.setShader(new LinearGradient(0.0f, 0.0f, 960.0f, 540.0f, new int[]{-15377536, -11190385, -5945743}, (float[]) null, Shader.TileMode.CLAMP));
        canvas.drawRect(0.0f, 0.0f, 960.0f, 540.0f, this.paint);
        this.paint.setShader(null);
        this.paint.setColor(578417646);
        canvas.drawCircle(110.0f, 70.0f, 255.0f, this.paint);
        this.paint.setColor(587183493);
        canvas.drawCircle(920.0f, 480.0f, 280.0f, this.paint);
        this.paint.setColor(587202559);
        canvas.drawCircle(184.0f, 260.0f, 158.0f, this.paint);
        this.paint.setColor(624023263);
        canvas.drawCircle(184.0f, 260.0f, 183.0f, this.paint);
        this.paint.setColor(860148704);
        canvas.drawCircle(184.0f, 260.0f, 142.0f, this.paint);
        this.paint.setColor(1428237143);
        canvas.drawRoundRect(370.0f, 281.0f, 913.0f, 439.0f, 22.0f, 22.0f, this.paint);
        this.paint.setColor(-572527882);
        canvas.drawRoundRect(54.0f, 131.0f, 318.0f, 395.0f, 30.0f, 30.0f, this.paint);
        // The paint is switched to STROKE for the panel outline only and back to FILL, because
        // every later shape shares this paint.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(1.2f);
        this.paint.setColor(-1711276033);
        canvas.drawRoundRect(54.0f, 131.0f, 318.0f, 395.0f, 30.0f, 30.0f, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        // Equalizer bars: animated sine heights while playing, flat otherwise.
        double uptimeMillis = this.animando ? SystemClock.uptimeMillis() / 650.0d : 0.0d;
        // Thirty bars 3.5 wide and 7.4 apart run from x 78 to about 296, centred on y 450. While
        // animating, height = (sin·0.5+0.5)·22+8, so 8 to 30 units, otherwise 5. Each bar's phase
        // is 0.63 rad ahead of the previous one, and the wave advances 1 rad every 650 ms. Colour
        // runs from rgb(145,235,245) at bar 0 to rgb(232,206,245) at bar 29.
        for (int i = 0; i < 30; i++) {
            float sin = this.animando ? (float) (((Math.sin((i * 0.63d) + uptimeMillis) * 0.5d) + 0.5d) * 22 + 8) : 5.0f;
            this.paint.setColor(Color.rgb(i * 3 + 145, 235 - i, 245));
            float f = 78.0f + (i * 7.4f);
            canvas.drawRoundRect(f, 450 - (sin / 2.0f), 3.5f + f, 450 + (sin / 2.0f), 2.0f, 2.0f, this.paint);
        }
        this.paint.setColor(576484251);
        canvas.drawRect(48.0f, 480.0f, 912.0f, 481.0f, this.paint);
        // Restoring before the children draw keeps the scale off them; their boxes are already
        // scaled in onMeasure and would otherwise grow twice.
        canvas.restore();
        // The clock uses a 12-hour "h:mm a" pattern in the default locale, and the label's text is
        // replaced only when the formatted value changes, not on every frame.
        String format = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date());
        TextView textView = this.timeView;
        if (!textView.getText().toString().equals(format)) {
            textView.setText(format);
        }
        // Posts the next redraw in about 16 frames a second while animating, or once a second to
        // keep the clock current; scheduling stops while the view is not shown and resumes when
        // something invalidates it again.
        if (isShown() && this.drawing) {
            postInvalidateDelayed(this.animando ? 60L : 1000L);
        }
    }

    // Child positions are given on a 960x540 reference canvas and scaled to fit.
    @Override // android.view.View
    public final void onMeasure(int i, int i2) {
        // MeasureSpec sizes are used whatever the mode. For example, at scale 2 the title box is
        // 1280 by 52 px at margins 96 and 64, with 30 px text.
        float min = Math.min(View.MeasureSpec.getSize(i) / 960.0f, View.MeasureSpec.getSize(i2) / 540.0f);
        layoutView(min, this.titleView, 48, 32, 640, 26, 15);
        layoutView(min, this.timeView, 800, 32, 125, 26, 17);
        layoutView(min, this.logoView, 76, 153, 220, 220, 0);
        layoutView(min, this.connectingView, 370, 94, 530, 25, 16);
        layoutView(min, this.nowPlayingView, 370, 137, 535, 88, 34);
        layoutView(min, this.extraView, 370, 234, 535, 26, 17);
        layoutView(min, this.listeningView, 390, 302, 495, 22, 13);
        layoutView(min, this.trackView, 390, 333, 495, 66, 27);
        layoutView(min, this.artistView, 390, 404, 495, 25, 18);
        layoutView(min, this.detailView, 370, 451, 535, 25, 13);
        layoutView(min, this.hintView, 48, 499, 870, 25, 14);
        // super.onMeasure then measures the children with the params just set.
        super.onMeasure(i, i2);
    }

    public static final void layoutView(float f, View view, int i, int i2, int i3, int i4, int i5) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (i3 * f), (int) (i4 * f));
        layoutParams.leftMargin = (int) (i * f);
        layoutParams.topMargin = (int) (i2 * f);
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        FrameLayout.LayoutParams layoutParams3 = layoutParams2 instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) layoutParams2 : null;
        // Params are applied only when something differs, because setLayoutParams requests a
        // layout and an unconditional call from onMeasure would keep requesting new ones.
        if (layoutParams3 == null || layoutParams3.width != layoutParams.width || layoutParams3.height != layoutParams.height || layoutParams3.leftMargin != layoutParams.leftMargin || layoutParams3.topMargin != layoutParams.topMargin) {
            view.setLayoutParams(layoutParams);
        }
        // Text size is set in pixels so it scales exactly with the boxes and ignores the device
        // font-scale setting.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, i5 * f);
        }
    }

    /**
     * The flag selects the medium sans-serif face. Every label starts single-line with an end
     * ellipsis, not focusable and without font padding; the constructor then resets the line limit
     * of three labels.
     */
    public final TextView createLabel(String str, int i, boolean z) {
        TextView textView = new TextView(getContext());
        textView.setText(str);
        textView.setTextColor(i);
        textView.setTypeface(Typeface.create(z ? "sans-serif-medium" : "sans-serif", 0));
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setFocusable(false);
        textView.setIncludeFontPadding(false);
        return textView;
    }

    // Splits "artist - title" style metadata into the two labels.
    public final void setTrackInfo(String text) {
        String trimmed;
        // Null or blank text leaves both labels unchanged.
        if (text != null && (trimmed = StringsKt.trim(text).toString()) != null) {
            if (!(!StringsKt.isBlank(trimmed))) {
                trimmed = null;
            }
            if (trimmed != null) {
                // Splits on a hyphen, en dash, double quote or single quote that has whitespace on
                // both sides. Limit 2 splits only at the first match, so "Band - Song - Live"
                // gives artist "Band" and track "Song - Live", while "Pop-Rock" has no spaces and
                // is not split.
                List parts = new kotlin.text.Regex("\\s+(?:-|–|\")\\s+|\\s+'\\s+").split(trimmed, 2);
                if (parts.size() == 2) {
                    this.artistView.setText((CharSequence) parts.get(0));
                    this.trackView.setText((CharSequence) parts.get(1));
                } else {
                    // Without a separator the whole text becomes the track, and the artist label
                    // gets a fixed station-info message.
                    this.trackView.setText(trimmed);
                    this.artistView.setText("Información en directo de la emisora");
                }
            }
        }
    }
}
